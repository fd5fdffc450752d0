/*
 * Holds the app-wide ad state in static fields and runs every ad load and show from it. Most
 * methods read config without a null check, so it must be set first. adNetwork decides which
 * CommonModel network() returns. The load methods fill interstitialAd or ggInterstitialAd ahead of
 * time, and showInterstitial either uses that kept ad or loads one on the spot, always posting to
 * the main looper.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.api.CommonModel;
import com.drasavik.allvideovpn.api.ListModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.greedygame.core.GgNativeAdView;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.vpnvideo.allvideodownloader.withvpn.R;

/**
 * The fetched ad config, the network in use ("Admob" or "GG"), the rotation indexes and the
 * loaded interstitials; loads and shows the ads of the ad module.
 */
public class AdsUtility {
    public static ListModel config;
    /**
     * Only the exact value "GG" switches to GreedyGame; anything else, null included, means AdMob.
     */
    public static String adNetwork = "Admob";
    /**
     * NetworkStateReceiver fetches only while this is true and clears it first, so each true
     * allows one fetch.
     */
    public static boolean listFetchPending;
    // activityIndex counts screen changes; 0 means the next one goes through an interstitial.
    public static int activityIndex;
    /**
     * Each index must stay below the size of its matching id list in config, or get throws.
     */
    public static int adMobInterstitialIndex, ggInterstitialIndex, ggNativeIndex, adMobAppOpenIndex, ggAppOpenIndex;
    public static j.e.b.c.a.c0.a interstitialAd;
    public static GGInterstitialAd ggInterstitialAd;

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that becomes false here.
        return info != null && info.isConnected();
    }

    /** Whether the config names an app-open ad for the network in use. */
    public static boolean shouldShowAppOpenAd() {
        // A null config returns false before network() would dereference it.
        return config != null && !network().appOpenId.isEmpty();
    }

    static CommonModel network() {
        return "GG".equals(adNetwork) ? config.gg : config.adMob;
    }

    public static j.e.b.c.a.f adRequest() {
        Bundle b = new Bundle();
        // "npa" = "1" requests non-personalised ads from AdMob.
        b.putString("npa", "1");
        j.e.b.c.a.f.a requestBuilder = new j.e.b.c.a.f.a();
        requestBuilder.a(AdMobAdapter.class, b);
        return new j.e.b.c.a.f(requestBuilder);
    }

    /** Loads an AdMob interstitial for later, when ids exist and none is loaded. */
    public static void loadInterstitialAd(Context context) {
        // The id comes from adMobInterstitialIndex. The null check on interstitialAd stops a
        // second load while one is kept.
        if (!config.adMob.interstitialAd.isEmpty() && interstitialAd == null)
            j.e.b.c.a.c0.a.a(context, config.adMob.interstitialAd.get(adMobInterstitialIndex), adRequest(),
                    new InterstitialLoadCallback(null));
    }

    /** Loads a GG interstitial for later, when ids exist and none is kept. */
    public static void loadGgInterstitialAd(Context context) {
        if (!config.gg.interstitialAd.isEmpty() && ggInterstitialAd == null) {
            // The field is set as soon as the ad is built, so a second call finds it non-null and
            // builds no new one.
            ggInterstitialAd = new GGInterstitialAd(context, config.gg.interstitialAd.get(ggInterstitialIndex));
            ggInterstitialAd.a();
        }
    }

    /**
     * Starts the interstitial that leads to intent: a loaded one after the configured delay,
     * otherwise (with the loader shown) one loaded now. False when there is none to show.
     */
    public static boolean showInterstitial(BaseActivity activity, Intent intent) {
        boolean gg = "GG".equals(adNetwork);
        Runnable show;
        // A kept GG ad counts only if d() also returns true; for AdMob a non-null field is enough.
        if (gg ? ggInterstitialAd != null && ggInterstitialAd.d() : interstitialAd != null) {
            show = gg ? new ShowInterstitialRunnable(activity, intent) : new LaunchAdRunnable(activity, intent);
        } else if (config.displayLoader && !network().interstitialAd.isEmpty()) {
            // With no kept ad, an on-the-spot runnable is built only when displayLoader is on and
            // ids exist. Otherwise false is returned, and no dialog, delay or intent happens here.
            show = gg ? () -> {
                // This ad stays local and is never stored in ggInterstitialAd.
                // InterstitialAdListener receives it together with the activity and the intent.
                GGInterstitialAd ad = new GGInterstitialAd(activity, config.gg.interstitialAd.get(ggInterstitialIndex));
                ad.b(new InterstitialAdListener(ad, activity, intent));
                ad.a();
            } : () -> j.e.b.c.a.c0.a.a(activity, config.adMob.interstitialAd.get(adMobInterstitialIndex),
                    adRequest(), new InterstitialLauncher(activity, intent));
        } else {
            return false;
        }
        if (config.displayLoader) activity.showDialog();
        // adDelay is in milliseconds, so 3000 waits three seconds with the dialog up. With
        // allowAdDelay false the runnable is still posted rather than run inline.
        new Handler(Looper.getMainLooper()).postDelayed(show, config.allowAdDelay ? config.adDelay : 0);
        return true;
    }

    /** Loads a native ad into container: AdMob through the big or small presenter, or a GG ad view. */
    public static void nativeAd(BaseActivity activity, ViewGroup container, boolean big) {
        // The listener is set first, so it stays on the container even when no ad loads below.
        container.setOnClickListener(new OpenUrlClickListener(activity));
        if ("GG".equals(adNetwork)) {
            if (config.gg.nativeAd.isEmpty()) return;
            GgNativeAdView adView = new GgNativeAdView(activity);
            adView.setUnit(config.gg.nativeAd.get(ggNativeIndex));
            container.removeAllViews();
            container.addView(adView);
            adView.load(new NativeAdRotator());
        } else if (!config.adMob.nativeAd.isEmpty()) {
            j.e.b.c.a.e0.b.c presenter = big
                    ? new BigNativeAdPresenter(container, activity.getResources().getDimension(R.dimen._250sdp), activity)
                    : new SmallNativeAdPresenter(activity, container);
            // AdMob always uses the first native id; no index is read here.
            new j.e.b.c.a.e.a(activity, config.adMob.nativeAd.get(0)).b(presenter).a().a(adRequest());
        }
    }

    /** The splash's app-open ad: loaded now and shown at once; the listener's activity goes on after it. */
    public static void loadAppOpenAd(AppOpenManager manager, AppOpenManager.AdCompleteListener listener) {
        if ("GG".equals(adNetwork)) {
            j.f.b.h.b.c.a.b(new AppOpenGreedyListener(manager, listener));
            j.f.b.h.b.c.a.d(manager.currentActivity, config.gg.appOpenId.get(ggAppOpenIndex));
        } else {
            // Unlike shouldShowAppOpenAd, no empty check is made here, so an empty adMob appOpenId
            // list throws from get.
            j.e.b.c.a.w.a.a(manager.currentActivity, config.adMob.appOpenId.get(adMobAppOpenIndex), adRequest(),
                    new AdMobAppOpenLoader(manager, listener));
        }
    }

    /** Shows the kept app-open ad when the app comes back to the front. */
    public static void showAppOpenAd(AppOpenManager manager) {
        // manager.appOpenAd must be non-null. The callbacks get the manager before the ad is
        // handed currentActivity.
        manager.appOpenAd.b(new AppOpenFullScreenCallbacks(manager));
        manager.appOpenAd.c(manager.currentActivity);
    }
}
