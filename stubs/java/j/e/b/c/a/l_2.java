/* Stand-in for AdMob's FullScreenContentCallback (Google Mobile Ads SDK, shrunk name):
 * a() dismissed, b(error) failed to show, d() shown. */
package j.e.b.c.a;

public abstract class l_2 {
    public void a() { }

    public void b(a adError) { }

    public void d() { }
}
