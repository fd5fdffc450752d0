package app.ads;

public class NativeAdRotatorAlt implements j.f.b.g.b.c
{
    @Override public void a(j.f.b.l.a.a ad) { }
    /**
     * Wraps to zero at the list size; an empty list throws ArithmeticException.
     */
    @Override public void b() { AdsUtility.ggNativeIndex = (AdsUtility.ggNativeIndex+1) % AdsUtility.config.gg.nativeAd.size(); }
    @Override public void d() { }
    @Override public void e() { }
    @Override public void g() { }
}
