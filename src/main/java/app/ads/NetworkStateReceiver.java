/*
 * Starts the config fetch at most once per pending flag. It needs listFetchPending true and a
 * connected network, and it clears the flag before the async call so later broadcasts start no
 * second fetch. ConfigResponseCallback gets the result along with this receiver and the context.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasavik.allvideovpn.api.ListModel;
import com.vpnvideo.allvideodownloader.withvpn.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * While the config fetch is pending and the network is there, fetches the ad config (the
 * ads_config_url setting) into a ConfigResponseCallback that reports to callback.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    public InitCompletionListener callback;

    public interface InitCompletionListener {
        void onConfigLoaded();
    }

    interface ConfigApi {
        @GET
        Call<ListModel> getConfig(@Url String url);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AdsUtility.listFetchPending && AdsUtility.isNetworkConnected(context)) {
            AdsUtility.listFetchPending = false;
            String url = context.getString(R.string.ads_config_url);
            // The same string serves as baseUrl and as the @Url argument, so the request goes to
            // that full address. Retrofit rejects a baseUrl that does not end in a slash.
            new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
                    .create(ConfigApi.class).getConfig(url).enqueue(new ConfigResponseCallback(this, context));
        }
    }
}
