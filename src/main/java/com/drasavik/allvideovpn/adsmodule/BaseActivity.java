/*
 * Subclasses get a shared loading dialog and the interstitial rotation kept in
 * AdsUtility.activityIndex. While AdsUtility.listFetchPending is set, onCreate also registers a
 * NetworkStateReceiver, which sdkInitialized or onDestroy unregisters, whichever comes first.
 */
package com.drasavik.allvideovpn.adsmodule;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.vpnvideo.allvideodownloader.withvpn.R;

import app.ads.AdsUtility;
import app.ads.AppOpenActivityHolder;
import app.ads.NetworkStateReceiver;

/**
 * Every screen's base: fetches the ad config while a fetch is pending, moves between screens
 * through interstitials and fills native ad slots.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so only one loading dialog exists across screens: showDialog replaces it and
     * dismissDialog clears it.
     */
    public static Dialog dialog;
    public NetworkStateReceiver networkStateReceiver;

    /** Told by the config fetch: onConfigLoaded goes on (after an app-open ad where asked). */
    public static class InitFailureListener implements NetworkStateReceiver.InitCompletionListener {
        public final BaseActivity outer;

        public InitFailureListener(BaseActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onConfigLoaded() {
            // If no AppOpenManager has been set up, the screen goes straight to sdkInitialized;
            // otherwise AppOpenActivityHolder receives the end of the ad.
            if (AdsUtility.shouldShowAppOpenAd() && AppOpenManager.appOpenManager != null)
                AppOpenManager.appOpenManager.showAdIfAvailable(new AppOpenActivityHolder(outer));
            else
                outer.sdkInitialized();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdsUtility.listFetchPending) {
            // Runs only while a config fetch is pending, and every screen created meanwhile
            // registers its own receiver. The receiver is also called directly with a null intent,
            // so its onReceive must not need one.
            networkStateReceiver = new NetworkStateReceiver();
            networkStateReceiver.callback = new InitFailureListener(this);
            registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // the network may be up already: check it now
            networkStateReceiver.onReceive(this, null);
        }
    }

    @Override
    protected void onDestroy() {
        stopNetworkStateReceiver();
        super.onDestroy();
    }

    private void stopNetworkStateReceiver() {
        if (networkStateReceiver != null) {
            // Unregistering twice throws IllegalArgumentException, so the field is checked and
            // then nulled to keep this to one call.
            unregisterReceiver(networkStateReceiver);
            networkStateReceiver = null;
        }
    }

    public void sdkInitialized() {
        stopNetworkStateReceiver();
    }

    /** The next network change fetches the config again. */
    public void sdkInitializationFailed() {
        // The receiver stays registered here, and any screen created after this also registers one
        // because of the flag.
        AdsUtility.listFetchPending = true;
    }

    /** Starts intent, through an interstitial when the rotation is at 0 and an ad can be shown. */
    public void showInterstitial(Intent intent) {
        if (AdsUtility.config == null) {
            startActivity(intent);
            return;
        }
        // Example with activityCount 3: index 0 tries the interstitial, and if none shows the
        // index becomes 1; after that 1 goes to 2 and 2 back to 0. When the interstitial does
        // show, the intent is passed to AdsUtility.showInterstitial and not started here.
        if (AdsUtility.activityIndex != 0 || !AdsUtility.showInterstitial(this, intent)) {
            // activityCount must be present and above zero, since it is unboxed here and used as a
            // modulus.
            AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.config.activityCount;
            startActivity(intent);
        }
    }

    public void showDialog() {
        dismissDialog();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

    /** Fills the screen's native_ad_container with a big native ad. */
    public void nativeAd() {
        ViewGroup container = findViewById(R.id.native_ad_container);
        if (container != null && AdsUtility.config != null)
            AdsUtility.nativeAd(this, container, true);
    }

    /** Fills a list slot with a small native ad. */
    public void nativeAd(ViewGroup container) {
        if (AdsUtility.config != null)
            AdsUtility.nativeAd(this, container, false);
    }
}
