/*
 * Registered once as lifecycle callbacks, it tracks the visible activity and counts started
 * activities, so it can spot a return from the background. The ad object is stored through
 * onAdDismissed and shown by AdsUtility.
 */
package com.drasavik.allvideovpn.adsmodule;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsUtility;

/**
 * Keeps the current activity and the app-open ad: the splash's one (loaded and shown at once)
 * and, after it, one kept for when the app comes back to the front (not over the screens in
 * ignoreClassList, nor while another ad shows).
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by initialize and null until then, which BaseActivity checks before it asks for an
     * app-open ad.
     */
    public static AppOpenManager appOpenManager;
    public static final List<String> ignoreClassList = new ArrayList<>();
    public static boolean isShowingAd;
    public static boolean isInterstitialShowing;

    public final Application application;
    public j.e.b.c.a.w.a appOpenAd;
    public Activity currentActivity;
    /**
     * Activities started minus activities stopped. Android starts the next activity before it
     * stops the previous one, so moving between screens never brings this to 0 while the app is in
     * front.
     */
    private int startedActivities;

    /** Told when the app-open ad is over; AppOpenActivityHolder names the activity that goes on. */
    public interface AdCompleteListener {
    }

    public AppOpenManager(Application application) {
        this.application = application;
    }

    public static void initialize(Application application) {
        appOpenManager = new AppOpenManager(application);
        application.registerActivityLifecycleCallbacks(appOpenManager);
    }

    public void showAdIfAvailable(AdCompleteListener listener) {
        AdsUtility.loadAppOpenAd(this, listener);
    }

    /** Keeps the next AdMob app-open ad for the app's return to the front. */
    public void onAdDismissed() {
        // Returns early when there is no config or no AdMob app-open ids; otherwise
        // adMobAppOpenIndex must point inside appOpenId.
        if (AdsUtility.config == null || AdsUtility.config.adMob.appOpenId.isEmpty()) return;
        j.e.b.c.a.w.a.a(application, AdsUtility.config.adMob.appOpenId.get(AdsUtility.adMobAppOpenIndex), AdsUtility.adRequest(),
                new j.e.b.c.a.w.a.a_2() {
                    @Override
                    public void b(Object ad) {
                        // The object passed to b is only stored here; onActivityStarted hands it
                        // to AdsUtility.showAppOpenAd on the next return to the front.
                        appOpenAd = (j.e.b.c.a.w.a) ad;
                    }
                });
    }

    public void onGgAdClosed() {
        isShowingAd = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The condition below increments the counter before anything else, so every start is
        // counted, and only a start that finds it at 0 can show an ad. Example: A starts B (1 to
        // 2), Home stops B (down to 0), reopening starts B (0 to 1) and the ad may show.
        // ignoreClassList entries must match ComponentName.toString().
        currentActivity = activity;
        // back to the front
        if (startedActivities++ == 0 && appOpenAd != null && !isShowingAd && !isInterstitialShowing
                && !ignoreClassList.contains(activity.getComponentName().toString()))
            AdsUtility.showAppOpenAd(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Also set here because an activity under a dialog-themed screen is only paused, so on
        // return it resumes without starting again.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only for the current activity, so a destroyed one is not held; the next start or
        // resume sets it again.
        if (currentActivity == activity) currentActivity = null;
    }
}
