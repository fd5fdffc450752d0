/* Stand-in for AdMob's LoadAdError (Google Mobile Ads SDK, shrunk name): why an ad did not load. */
package j.e.b.c.a;

public class m_2 extends a {
    public m_2(String message) {
        super(message);
    }
}
