/* Stand-in for AdMob's NativeAd and its OnNativeAdLoadedListener c (Google Mobile Ads SDK, shrunk
 * names): e() headline, c() body, d() call to action, b() advertiser, i() star rating, a() destroy. */
package j.e.b.c.a.e0;

public abstract class b {
    public abstract String e();

    public abstract String c();

    public abstract String d();

    public abstract String b();

    public abstract Double i();

    public abstract void a();

    public interface c {
        void a(b nativeAd);
    }
}
