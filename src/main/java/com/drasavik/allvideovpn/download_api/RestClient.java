/*
 * Builds one shared Retrofit instance for the Instagram base URL, using Gson conversion and
 * RxJava2 call adapters on top of an OkHttpClient with 2-minute timeouts. Requests pass through
 * two interceptors in the order they were added. The first re-serialises each 200 JSON-object
 * body, logs it in chunks and rebuilds the response. The second logs full request and response
 * bodies. getInstance records the given activity and returns the eagerly created singleton, and
 * getService creates an APIServices proxy from the shared Retrofit.
 */
package com.drasavik.allvideovpn.download_api;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    /**
     * Assigned inside the constructor; since the constructor runs once, through the static
     * restClient field, the null check there passes on that single run.
     */
    private static Retrofit retrofit = null;
    private static final RestClient restClient = new RestClient();
    private static Activity mActivity;

    public static RestClient getInstance(Activity act) {
        mActivity = act;
        return restClient;
    }

    private RestClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(2, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(2, TimeUnit.MINUTES);
        clientBuilder.readTimeout(2, TimeUnit.MINUTES);
        // Application interceptors run in the order added, so this one wraps the logging
        // interceptor, which therefore logs the body as it arrived before it is rewritten here.
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                try {

                    Response response;
                    try {
                        response = chain.proceed(chain.request());

                        // Non-200 responses pass through untouched. Only a 200 body is parsed as a
                        // JSON object, logged, and rebuilt; it is read through a peek, so the body
                        // stays unread until then.
                        if (response.code() != 200) {
                            return response;
                        } else {
                            try {
                                // peekBody buffers the whole body without consuming it; a body
                                // that is not a JSON object, such as a top-level array, throws
                                // here and is caught below.
                                String jsonLog = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).toString();

                                printMsg(jsonLog);

                                // rebuild the response with the logged body, the peeked one closed
                                response.body().close();
                                // The new body carries the logged JSON text under the original
                                // content type.
                                response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), jsonLog)).build();

                            } catch (Exception e) {

                                // Any failure while parsing or rebuilding leaves response as it
                                // came from the chain, its body unread.
                                e.printStackTrace();

                            }

                        }
                    } catch (SocketTimeoutException e) {

                        // A socket timeout is printed and passed on to the caller.
                        e.printStackTrace();
                        // SocketTimeoutException is an IOException, so the outer catch prints it a
                        // second time before it is rethrown again.
                        throw e;
                    }
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Every other IOException is printed and rethrown, so the call still fails for
                    // its caller.
                    throw e;
                }
            }

        });

        clientBuilder.addInterceptor(loggingInterceptor);


        OkHttpClient client = clientBuilder.build();

        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://www.instagram.com/");
            Gson gson = new Gson();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.client(client);

            retrofit = retrofitBuilder.build();


        }
    }


    private void printMsg(String message) {
        // Messages are logged in pieces of at most 4050 characters.
        int maxLogSize = 4050;

        // Runs length/4050 + 1 times; for 9000 characters that gives [0,4050), [4050,8100) and
        // [8100,9000), while a length of exactly 8100 ends with an empty substring.
        for (int i = 0; i <= message.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > message.length() ? message.length() : end;
            Log.d("Response::", message.substring(start, end));
        }
    }

    public APIServices getService() {
        // A new proxy is created on each call, all backed by the one shared Retrofit instance.
        return retrofit.create(APIServices.class);
    }


}
