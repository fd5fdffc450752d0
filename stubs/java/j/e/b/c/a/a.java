/* Stand-in for AdMob's AdError (Google Mobile Ads SDK, shrunk name): an ad error and its message b_3. */
package j.e.b.c.a;

public class a {
    public final String b_3;

    public a(String message) {
        b_3 = message;
    }
}
