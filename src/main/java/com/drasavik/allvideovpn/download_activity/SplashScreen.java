/*
 * Shows a fullscreen splash while the ad SDK starts up, after first adjusting app-open ad state
 * for this screen. It then waits on BaseActivity's SDK callbacks. On success it resets the ad
 * activity index and moves on to ConnectVPNActivity through showInterstitial. On failure it shows
 * an indefinite snackbar whose Retry action goes to SplashRetryClickListener. The back key does
 * nothing while it waits.
 */
package com.drasavik.allvideovpn.download_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.api.ConnectVPNActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.ads.AdsUtility;
import app.layout.LayoutPair;
import app.download.listeners.SplashRetryClickListener;

public class SplashScreen extends BaseActivity {
    /**
     * Both halves point at the same root layout; second is the snackbar's anchor view.
     */
    public LayoutPair layoutPair;

    /**
     * LENGTH_INDEFINITE keeps the bar on screen until the Retry action or a dismiss; the message
     * text is recoloured by looking up the snackbar's own text view.
     */
    public final void showSnackbar(final String message) {
        Snackbar snackbar = Snackbar.make(layoutPair.second, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new SplashRetryClickListener(this))
                .setActionTextColor(Color.RED);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, along with the app-open ad handling below.
        AdsUtility.listFetchPending = true;
        // When app-open ads are allowed, any ad cached on the shared manager is dropped; otherwise
        // this screen's component name goes on the ignore list.
        if (AdsUtility.shouldShowAppOpenAd()) {
            AppOpenManager appOpenManager = AppOpenManager.appOpenManager;
            if (appOpenManager != null) {
                appOpenManager.appOpenAd = null;
            }
        } else {
            if (!getComponentName().toString().isEmpty())
                AppOpenManager.ignoreClassList.add(
                        getComponentName().toString());
        }
        // removing notification bar
        //noinspection deprecation
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // The window flag and ad state are already set when the base class's onCreate runs.
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        // Inflated with no parent; a null result is turned into an explicit NullPointerException
        // named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RelativeLayout layout = (RelativeLayout) rootView;
        layoutPair = new LayoutPair(layout, layout);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void sdkInitializationFailed() {
        super.sdkInitializationFailed();
        showSnackbar("Can't connect to Server!");
    }

    @Override
    public void sdkInitialized() {
        super.sdkInitialized();
        // The ad activity counter is reset to 0 before the interstitial leads to the VPN screen.
        AdsUtility.activityIndex = 0;
        showInterstitial(
                new Intent(this, ConnectVPNActivity.class)
        );
    }
}
