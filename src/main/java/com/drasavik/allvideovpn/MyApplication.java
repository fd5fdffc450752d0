/*
 * Application subclass that, on process start, stores itself in a static field, sets up the VPN
 * SDK, then starts the Google Mobile Ads, app-open and Audience Network ad components. VPN setup
 * creates a notification channel, builds client info and an SDK config, keeps the resulting
 * client, and registers notification settings that name that channel.
 */
package com.drasavik.allvideovpn;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.vpnvideo.allvideodownloader.withvpn.R;

import androidx.multidex.MultiDex;

import j.a.g.b6;
import j.a.g.d6;
import j.a.g.z5;

import java.util.Map;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so it is null for any code that reads it before the Application is
     * created.
     */
    public static MyApplication instance;

    /**
     * Assigned in initVpnSdk from the client info and SDK config, and reachable through instance.
     */
    public b6 vpnClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initVpnSdk();
        // The listener only logs each adapter's description and latency, and skips map entries
        // whose status is null.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
                for (String key : adapterStatusMap.keySet()) {
                    AdapterStatus adapterStatus = adapterStatusMap.get(key);
                    if (adapterStatus != null) {
                        Log.d("App", String.format("Adapter name: %s, Description: %s, Latency: %d", key, adapterStatus.getDescription(), adapterStatus.getLatency()));
                    }
                }
            }
        });

        AppOpenManager.initialize(this);



        AudienceNetworkAds.initialize(this);
        MultiDex.install(this);
    }


    public void initVpnSdk() {
        // notification channel for Android 8.0 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "CHANNEL_ID_APP" must match the channelId given to NotificationConfig below,
            // or VPN notifications on Android 8.0 and higher point at an unregistered channel.
            NotificationChannel channel = new NotificationChannel(
                    "CHANNEL_ID_APP", "SPY VPN", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(channel);
        }

        // The backend address and carrier id go into the client info, which is passed with the SDK
        // config to z5.c.
        ClientInfo.b clientInfoBuilder = ClientInfo.newBuilder();
        clientInfoBuilder.a("https://vpn-backend.example");
        clientInfoBuilder.c("YOUR_CARRIER_ID");
        ClientInfo clientInfo = clientInfoBuilder.b();

        d6 sdkConfigBuilder = UnifiedSDKConfig.newBuilder();
        vpnClient = z5.c(clientInfo, sdkConfigBuilder.a());

        // The title and connecting text reuse app_name from the pingtool resources, and the small
        // icon is the launcher icon.
        z5.e(
                NotificationConfig.newBuilder()
                        .title(getResources().getString(com.anchorfree.pingtool.R.string.app_name))
                        .inConnecting(
                                getResources().getString(com.anchorfree.pingtool.R.string.app_name),
                                getResources().getString(R.string.state_connecting))
                        .smallIconId(R.mipmap.ic_launcher)
                        .channelId("CHANNEL_ID_APP")
                        .build()
        );

    }



}
