/* Stand-in for AdMob's internal native ad implementation (Google Mobile Ads SDK, shrunk name): the
 * ad the loader delivers, with its icon image c whose drawable is b_3. */
package j.e.b.c.e.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class ng extends j.e.b.c.a.e0.b {
    public final a c;
    public final String adUnitId;
    private boolean destroyed;

    public ng(String adUnitId) {
        this.adUnitId = adUnitId;
        this.c = new a(new ColorDrawable(Color.rgb(255, 152, 0)));
    }

    public static class a {
        public final Drawable b_3;

        a(Drawable drawable) {
            b_3 = drawable;
        }
    }

    /**
     * Fixed texts and rating, unlike AdMob, whose native ad assets come from the ad served.
     */
    @Override public String e() { return "Sample ad"; }

    @Override public String c() { return "Native ad for unit " + adUnitId; }

    @Override public String d() { return "Install"; }

    @Override public String b() { return "Stand-in advertiser"; }

    @Override public Double i() { return 4.5; }

    @Override public void a() { destroyed = true; }
}
