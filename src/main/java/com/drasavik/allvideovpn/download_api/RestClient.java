package com.drasavik.allvideovpn.download_api;

import android.app.Activity;
import android.util.Log;

import j.e.d.k_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import n.a0;
import n.d0;
import n.j0;
import n.k0;
import n.o0.c;

import org.json.JSONObject;

import r.b0;
import r.g0.a.g;

/**
 * A singleton whose static retrofit instance is built once and shared by every caller.
 */
public class RestClient {
    private static b0 retrofit = null;
    private static final RestClient restClient = new RestClient();
    private static Activity mActivity;

    /**
     * Each call replaces the stored activity, so the most recent caller's activity is the one
     * kept.
     */
    public static RestClient getInstance(Activity act) {
        mActivity = act;
        return restClient;
    }

    private RestClient() {
        n.p0.a loggingInterceptor = new n.p0.a();
        n.p0.a.a_2 level = n.p0.a.a_2.BODY;
        loggingInterceptor.b_3 = level;
        d0.a clientBuilder = new d0.a();
        // Three two-minute limits are set on the client builder.
        clientBuilder.e(2, TimeUnit.MINUTES);
        clientBuilder.b(2, TimeUnit.MINUTES);
        clientBuilder.z = c.b("timeout", 2, TimeUnit.MINUTES);
        clientBuilder.a(new a0() {
            @Override
            public j0 intercept(a0.a chain) {
                try {

                    j0 response;
                    try {
                        response = chain.a(chain.b());

                        // Non-200 responses pass through untouched. Only a 200 body is parsed as a
                        // JSON object, logged, and rebuilt.
                        if (response.e != 200) {
                            return response;
                        } else {
                            try {
                                String jsonLog = new JSONObject(response.h.q()).toString();

                                printMsg("" + jsonLog);

                                // rebuild the response with the already consumed body
                                if (response.e < 0) {
                                    throw new IllegalStateException("code < 0: " + response.e);
                                }
                                if (response.b == null) {
                                    throw new IllegalStateException("request == null");
                                }
                                if (response.c == null) {
                                    throw new IllegalStateException("protocol == null");
                                }
                                if (response.d == null) {
                                    throw new IllegalStateException("message == null");
                                }

                                response = new j0(response.b, response.c, response.d, response.e, response.f, response.g.g().c(), k0.g(response.h.f(), jsonLog), response.i, response.j_3, response.k, response.l, response.m_3, response.n);

                            } catch (Exception e) {

                                // Any failure while parsing or rebuilding leaves response as it
                                // came from the chain.
                                e.printStackTrace();

                            }

                        }
                    } catch (SocketTimeoutException e) {

                        // A socket timeout makes the interceptor return null instead of throwing.
                        response = null;
                        e.printStackTrace();
                    }
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

        });

        clientBuilder.a(loggingInterceptor);


        d0 build = new d0(clientBuilder);

        // The client is built on every construction, but it is attached only while retrofit is
        // still unset.
        if (retrofit == null) {
            b0.b retrofitBuilder = new b0.b();
            retrofitBuilder.c("https://www.instagram.com/");
            k_2 gson = new k_2();
            retrofitBuilder.b(new r.h0.a.a(gson));
            retrofitBuilder.a(new g(null, false));
            retrofitBuilder.g(build);

            retrofit = retrofitBuilder.e();


        }
    }


    private void printMsg(String LONG_TAG) {
        // Splits long text into chunks of 4050 characters to stay under the logcat line limit. For
        // example, 9000 characters log as 0–4050, 4050–8100 and 8100–9000. An exact multiple such
        // as 8100 ends with one empty chunk, and an empty string logs one empty line.
        int maxLogSize = 4050;

        for (int i = 0; i <= LONG_TAG.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > LONG_TAG.length() ? LONG_TAG.length() : end;
            Log.d("Response::", LONG_TAG.substring(start, end));
        }
    }

    public APIServices getService() {
        // Creates the APIServices implementation from the shared retrofit instance.
        return retrofit.a(APIServices.class);
    }


}
