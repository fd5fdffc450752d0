/* Stand-in for AdMob's AdLoadCallback (Google Mobile Ads SDK, shrunk name): b(ad) loaded, a(error) failed. */
package j.e.b.c.a;

public abstract class d {
    public void b(Object ad) { }

    public void a(m_2 loadAdError) { }
}
