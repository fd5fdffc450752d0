/* Stand-in for AdMob's InterstitialAdLoadCallback (Google Mobile Ads SDK, shrunk name). */
package j.e.b.c.a.c0;

public abstract class b extends j.e.b.c.a.d {
}
