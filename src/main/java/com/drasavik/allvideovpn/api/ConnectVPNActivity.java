/*
 * Drives the main VPN screen. On creation it looks up the public IP, checks connectivity, starts
 * an anonymous login and wires the connect and next buttons. The connect button chooses between
 * connecting and disconnecting by reading the status label, so updateView must keep that label
 * current. State, traffic and error callbacks are registered in onStart and dropped in onStop.
 * They feed updateView, updateTrafficStats and handleError, which rewrite labels, icons, the
 * notification config and the country flag, or show toasts. Connect attempts build a session
 * config from selectedCountry and keep ConnectionDetailDialog open until the attempt finishes.
 */
package com.drasavik.allvideovpn.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.google.gson.Gson;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import j.a.b.j_2;
import j.a.g.g6;
import j.a.g.i6;
import j.a.g.j3;
import j.a.g.k5;
import j.a.g.q3;
import j.a.g.t5;
import j.a.g.v;
import j.a.g.x1;
import j.a.g.z5;
import j.a.j.l.b;
import j.a.j.l.e;
import j.a.j.l.h_2;
import j.a.j.n.i_2;
import j.a.j.n.n_2;
import j.a.j.n.o_2;
import j.a.j.n.q_2;
import j.a.j.u.u;
import j.a.j.w.t2;
import app.common.util.Utils;
import app.ads.DebouncedClickListener;
import app.ads.NoConnectionDialog;
import app.ads.AdsUtility;
import app.country.ExitAppListener;
import app.country.DismissDialogListener;
import app.country.CountryFlagUpdater;
import app.dialog.AnimationType;
import app.dialog.FancyAlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConnectVPNActivity extends BaseActivity implements h_2, e {
    public static final int DEFAULT_CODE = 0;
    public ImageView btnConnect;
    public TextView txtSelectedCountry;
    private ConnectionDetailDialog dialog;
    /**
     * Country code copied into the session builder's e field and passed to ConnectionDetailDialog.
     * It starts empty, and connectToVpn turns null into empty.
     */
    private String selectedCountry = "";
    /**
     * The channel that createNotificationChannel creates and that updateView's notification uses.
     */
    private final String CHANNEL_ID = "CHANNEL_ID_ACTIVITY";
    /**
     * Its text also serves as the connection flag: the connect button compares it with
     * state_connected to decide whether to disconnect.
     */
    private TextView txtConnectionInfo;
    private TextView txtTrafficUpload;
    private TextView txtTrafficDownload;
    private TextView tv_status;
    public ImageView iv_next;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which Android enforces
        // by throwing if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_connect_vpn);
        initViews();
        nativeAd();
    }

    /**
     * Vibrates for 200 ms after a successful disconnect. VibrationEffect exists only from API 26,
     * so older devices use the duration-only overload.
     */
    public void playVibrate() {
        Vibrator vibrator = (Vibrator) ConnectVPNActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }


    private void initViews() {
        // getip only enqueues a request. Its Retrofit callbacks run later on the main thread and
        // write txtSelectedCountry, which has been looked up below by then.
        getip();
        // Without a network the login is skipped and only the no-connection dialog appears. It is
        // not retried here, though connectToVpn logs in by itself when needed.
        if (!NetworkState.isOnline()) {
            showNoConnectionDialog();
        } else {
            loginToVpn();
        }
        txtConnectionInfo = findViewById(R.id.txtConnectionInfo);
        iv_next = findViewById(R.id.iv_next);
        btnConnect = findViewById(R.id.btnConnect);
        tv_status = findViewById(R.id.tv_status);
        txtTrafficUpload = findViewById(R.id.txtTrafficUpload);
        txtTrafficDownload = findViewById(R.id.txtTrafficDownload);
        txtSelectedCountry = findViewById(R.id.txtSelectedCountry);
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets AdsUtility.activityIndex before showInterstitial, the same steps the
                // connect success callback takes.
                AdsUtility.activityIndex = 0;
                showInterstitial(new Intent(ConnectVPNActivity.this, Download_MainActivity.class));
            }
        });
        btnConnect.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (!NetworkState.isOnline()) {
                    showNoConnectionDialog();
                } else {
                    // Because the decision rests on the label, any state other than connected,
                    // including connecting, starts a new connect attempt and opens another info
                    // dialog.
                    if (txtConnectionInfo.getText().equals(getResources().getString(R.string.state_connected))) {
                        disconnectVPN();
                    } else {
                        showConnectionInfoDialog();
                        connectToVpn();
                    }

                }
            }
        });
        // Sets the first labels and icons from the current state; onStart calls updateView again.
        updateView();
    }

    /**
     * Passes the callback straight through; connectToVpn and connectThenOpenDownloads branch on
     * the Boolean it receives.
     */
    private void isLoggedIn(j.a.j.l.a<Boolean> callback) {
        z5.b().b().b(callback);
    }

    @Override
    public void onBackPressed() {
        FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(this);
        builder.title = "Closing App";
        builder.backgroundColor = getResources().getColor(R.color.black);
        builder.message = "Are you really want to Exit ?";
        builder.negativeText = "Cancel";
        builder.positiveColor = getResources().getColor(R.color.blue);
        builder.positiveText = "Exit";
        builder.negativeColor = getResources().getColor(R.color.gray);
        builder.animation = AnimationType.POP;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_close_white_24dp;
        builder.iconVisibility = View.VISIBLE;
        builder.positiveListener = new ExitAppListener(this);
        builder.negativeListener = DismissDialogListener.INSTANCE;
        builder.build().dialog.show();
    }


    /**
     * Both counts go through Utils.formatBytes with false as its second argument. The results are
     * inserted into the traffic_stat_upload and traffic_stat_download format strings.
     */
    private void updateTrafficStats(long uploadTraffic, long downloadTraffic) {
        String trafficUpload = Utils.formatBytes(uploadTraffic, false);
        String trafficDownload = Utils.formatBytes(downloadTraffic, false);

        txtTrafficUpload.setText(getResources().getString(R.string.traffic_stat_upload,
                trafficUpload));
        txtTrafficDownload.setText(getResources().getString(R.string.traffic_stat_download,
                trafficDownload));
    }


    /**
     * Turns a t2 ordinal into the case number used by updateView's switch. Only indexes 1, 2, 3, 6
     * and 7 are set, and every other index keeps Java's default 0, which matches no case, so those
     * states leave the labels untouched. Example: ordinal 6 reads 2 and takes the connecting case.
     */
    public static class VPNStatesClass {
        // Maps t2 ordinals to the state cases handled in updateView()
        public static final int[] arrayVPNState;

        static {
            arrayVPNState = new int[9];
            arrayVPNState[2] = 1;
            arrayVPNState[6] = 2;
            arrayVPNState[1] = 3;
            arrayVPNState[7] = 4;
            arrayVPNState[3] = 5;
        }
    }

    /**
     * Reads the state again rather than taking it as an argument, so vpnStateChanged, onStart and
     * the connect and disconnect callbacks all refresh through this one path. A failed read
     * changes nothing on screen.
     */
    public void updateView() {
        z5.d(new j.a.j.l.a<t2>() {
            @Override
            public void success(t2 vpnState) {
                // Only the connected state sets the power icon and shows the next arrow here.
                // Other states leave both as they were, and disconnectVPN's callbacks are what set
                // them back.
                if(vpnState == t2.CONNECTED){
                    btnConnect.setImageResource(R.drawable.power);
                    iv_next.setVisibility(View.VISIBLE);
                }
                switch (VPNStatesClass.arrayVPNState[vpnState.ordinal()]) {
                    case 1:
                        txtConnectionInfo.setText(getResources().getString(R.string.state_idle));
                        tv_status.setText(getResources().getString(R.string.state_idle));
                        // Idle resets both traffic labels to "0 B" so the figures from the last
                        // session do not stay on screen.
                        txtTrafficDownload.setText(getResources().getString(R.string.traffic_stat_download, "0 B"));
                        txtTrafficUpload.setText(getResources().getString(R.string.traffic_stat_upload, "0 B"));
                        hideConnectionProgress();
                        break;
                    case 2:
                        txtConnectionInfo.setText(getResources().getString(R.string.state_connecting));
                        tv_status.setText(getResources().getString(R.string.state_connecting));
                        showConnectionProgress();
                        break;
                    case 3:
                        txtConnectionInfo.setText(getResources().getString(R.string.state_connected));
                        tv_status.setText(getResources().getString(R.string.state_connected));
                        hideConnectionProgress();
                        // The flag refresh is posted with runOnUiThread so the views change on the
                        // main thread whichever thread delivers the country. A failed lookup
                        // leaves the current flag.
                        getCurrentServer(new j.a.j.l.a<String>() {
                            @Override
                            public void success(final String bundleCountryCode) {
                                // Empty language plus the reported code as the country gives a
                                // Locale that CountryFlagUpdater can use for the country alone.
                                Locale locale = new Locale("", bundleCountryCode);
                                ConnectVPNActivity.this.runOnUiThread(new CountryFlagUpdater(ConnectVPNActivity.this, bundleCountryCode, locale));
                            }

                            @Override
                            public void failure(n_2 e) {

                            }
                        });
                        break;
                    case 4:
                        // Disconnecting neither shows nor hides the progress dialog, unlike the
                        // other mapped cases.
                        txtConnectionInfo.setText(getResources().getString(R.string.state_disconnecting));
                        tv_status.setText(getResources().getString(R.string.state_disconnecting));
                        break;
                    case 5:
                        txtConnectionInfo.setText(getResources().getString(R.string.state_paused));
                        tv_status.setText(getResources().getString(R.string.state_paused));
                        hideConnectionProgress();
                        break;
                }
                // The notification config is pushed only while connecting or connected. The
                // channel is created first so that the channel id it names exists on API 26 and
                // later.
                if (vpnState == t2.CONNECTING_VPN || vpnState == t2.CONNECTED) {
                    createNotificationChannel();
                    NotificationConfig notificationConfig = NotificationConfig.newBuilder()
                            .title(getResources().getString(com.anchorfree.pingtool.R.string.app_name))
                            .inConnected(
                                    getResources().getString(com.anchorfree.pingtool.R.string.app_name),
                                    getResources().getString(R.string.message_start_surfing)
                            )
                            .smallIconId(R.mipmap.ic_launcher)
                            .channelId(CHANNEL_ID)
                            .build();
                    z5.e(notificationConfig);
                    Log.e("#####", "updateView vPNState: " + vpnState.name());
                }
            }

            @Override
            public void failure(n_2 e) {
            }
        });

    }

    /**
     * Reports a country code through callback. When connected, it asks for the current server and
     * derives the code with getCountryCode. When not connected, or when that server request fails,
     * it reports selectedCountry instead. Only a failure to read the state reaches
     * callback.failure.
     */
    public void getCurrentServer(final j.a.j.l.a<String> callback) {
        z5.d(new j.a.j.l.a<t2>() {
            @Override
            public void success(t2 vpnState) {
                if (vpnState == t2.CONNECTED) {
                    j.a.j.l.a<t5> serverCallback = new j.a.j.l.a<t5>() {
                        @Override
                        public void success(t5 data) {
                            // callback runs before the label changes. getCountryCode returns an
                            // empty string for a null data.d, and the label is set only when
                            // data.d has at least one entry in p().
                            callback.success(getCountryCode(data.d));
                            if (data.d != null && data.d.p() != null && data.d.p().size() > 0) {
                                txtSelectedCountry.setText(data.d.p().get(0).a());
                            }
                        }

                        @Override
                        public void failure(n_2 ex) {
                            callback.success(selectedCountry);
                        }
                    };
                    g6.c().d().g(new j.a.g.b(serverCallback), g6.l, null);
                } else {
                    callback.success(selectedCountry);
                }
            }

            @Override
            public void failure(n_2 ex) {
                callback.failure(ex);
            }
        });
    }

    /**
     * Prefers server.d() and falls back to d() of the first entry in p() only when that is null or
     * empty. Example: d() empty and p() holding one entry whose d() is "fr" gives "fr". A null
     * server, an empty p() or null codes all give an empty string.
     */
    private String getCountryCode(j.a.d.c.i.b server) {
        String countryCode = "";
        if (server != null) {
            String code;
            if (TextUtils.isEmpty(server.d())) {
                if (server.p() != null && server.p().size() > 0) {
                    code = server.p().get(0).d();
                    if (code != null) {
                        countryCode = code;
                    }
                }
            } else {
                code = server.d();
                if (code != null) {
                    countryCode = code;
                }
            }
        }
        return countryCode;
    }

    /**
     * The outcome is only logged, plus a "Login Error" toast on failure; no other code in this
     * class waits on it.
     */
    public void loginToVpn() {
        z5.b().b()
                .d(new j.a.d.c.d.a("anonymous"), new j.a.j.l.a<j.a.d.c.i.d>() {
                    @Override
                    public void success(j.a.d.c.i.d result) {
                        Log.e("#####", "Ready!");
                    }

                    @Override
                    public void failure(n_2 ex) {
                        Log.e("#####", "ERROR = " + ex.getMessage());
                        showMessage("Login Error");
                    }
                });
    }

    public void connectToVpn() {
        // selectedCountry is copied into builder.e below, so null is normalised to an empty string
        // first.
        if (selectedCountry == null) {
            selectedCountry = "";
        }
        isLoggedIn(new j.a.j.l.a<Boolean>() {
            @Override
            public void success(Boolean isLoggedIn) {
                // Both branches build the same transports and fallback domains. Only this branch
                // sets builder.h and opens the download screen on success. The other logs in and
                // connects once the login succeeds.
                if (isLoggedIn) {
                    List<String> transports = new ArrayList<>();
                    transports.add("hydra");
                    transports.add("openvpn_tcp");
                    transports.add("openvpn_udp");
                    showConnectionProgress();
                    final LinkedList<String> fallbackDomains = new LinkedList<>();
                    fallbackDomains.add("*facebook.com");
                    fallbackDomains.add("*wtfismyip.com");
                    i6 manager = z5.b().a();
                    SessionConfig.b builder = new SessionConfig.b();
                    // disconnectVPN passes the same "m_ui" value, so connecting and disconnecting
                    // use a matching string.
                    builder.d = "m_ui";
                    builder.e = selectedCountry;
                    // n is cleared before the three transport names are added, so only these three
                    // remain in it.
                    builder.n.clear();
                    builder.n.addAll(transports);
                    builder.h = "hydra";
                    j.a.g.r6.a transportConfig =
                            j.a.g.r6.a.c.a().b(fallbackDomains);
                    builder.b.add(transportConfig);
                    SessionConfig sessionConfig = builder.a();
                    b callback = new b() {
                        @Override
                        public void complete() {
                            hideConnectionProgress();
                            AdsUtility.activityIndex = 0;
                            showInterstitial(new Intent(ConnectVPNActivity.this, Download_MainActivity.class));
                        }

                        @Override
                        public void error(n_2 e) {
                            // On failure the dialog closes and updateView reads the state again,
                            // so labels and icons match whatever state the attempt left, before
                            // handleError shows its toast.
                            hideConnectionProgress();
                            updateView();
                            handleError(e);
                        }
                    };
                    ((q3) manager).a(sessionConfig, callback);

                } else {
                    showConnectionProgress();
                    List<String> transports = new ArrayList();
                    transports.add("hydra");
                    transports.add("openvpn_tcp");
                    transports.add("openvpn_udp");
                    LinkedList<String> fallbackDomains = new LinkedList<>();
                    fallbackDomains.add("*facebook.com");
                    fallbackDomains.add("*wtfismyip.com");
                    i6 manager = z5.b().a();
                    SessionConfig.b builder = new SessionConfig.b();
                    builder.d = "m_ui";
                    builder.e = selectedCountry;
                    builder.n.clear();
                    builder.n.addAll(transports);
                    j.a.g.r6.a transportConfig = j.a.g.r6.a.c.a().b(fallbackDomains);
                    builder.b.add(transportConfig);
                    SessionConfig sessionConfig = builder.a();
                    b callback = new b() {
                        @Override
                        public void complete() {
                            hideConnectionProgress();
                        }

                        @Override
                        public void error(n_2 throwable) {
                            hideConnectionProgress();
                            updateView();
                            handleError(throwable);
                        }
                    };
                    // A login failure is routed into callback.error, so it closes the dialog,
                    // refreshes the view and shows a toast just as a failed connection does.
                    z5.b().b().d(new j.a.d.c.d.a("anonymous"), new j.a.j.l.a<j.a.d.c.i.d>() {
                        @Override
                        public void success(j.a.d.c.i.d result) {
                            ((q3) manager)
                                    .a(sessionConfig, callback);
                        }

                        @Override
                        public void failure(n_2 ex) {
                            callback.error(ex);
                        }
                    });

                }
            }

            @Override
            public void failure(n_2 ex) {
                handleError(ex);
            }
        });
    }

    /**
     * Unlike connectToVpn, it sets no transport list and never logs in; without a login it only
     * shows message_getting_ready. Both the complete and error paths close the info dialog, open
     * Download_MainActivity and finish this activity. They differ only in the connect icon they
     * set.
     */
    public void connectThenOpenDownloads() {
        isLoggedIn(new j.a.j.l.a<Boolean>() {
            @Override
            public void success(Boolean isLoggedIn) {
                if (isLoggedIn) {
                    final LinkedList<String> fallbackDomains = new LinkedList<>();
                    fallbackDomains.add("*facebook.com");
                    fallbackDomains.add("*wtfismyip.com");
                    final i6 manager = z5.b().a();
                    SessionConfig.b builder = new SessionConfig.b();
                    builder.d = "m_ui";
                    builder.e = selectedCountry;
                    builder.h = "hydra";
                    builder.b.add(j.a.g.r6.a.c.a().b(fallbackDomains));
                    final SessionConfig sessionConfig = builder.a();
                    b callback = new b() {
                        @Override
                        public void complete() {
                            btnConnect.setImageResource(R.drawable.power);
                            dismissConnectionInfoDialog();
                            startActivity(new Intent(ConnectVPNActivity.this, Download_MainActivity.class));
                            finish();
                        }

                        @Override
                        public void error(n_2 e) {
                            btnConnect.setImageResource(R.drawable.off);
                            dismissConnectionInfoDialog();
                            startActivity(new Intent(ConnectVPNActivity.this, Download_MainActivity.class));
                            finish();
                        }
                    };
                    ((q3) manager).a(sessionConfig, callback);
                } else {
                    showMessage(getResources().getString(R.string.message_getting_ready));
                }
            }

            @Override
            public void failure(n_2 ex) {
                handleError(ex);
            }
        });
    }

    /**
     * The instanceof order picks the message: i_2 is tested first, and q_2, o_2 and j.a.j.t.k_2
     * are tested only for n_2 instances. Example: a k_2 whose field b is 191 shows "Client traffic
     * exceeded", and a b value other than 181 or 191 gives the transport message. Throwables of
     * none of these types are logged and then dropped without a toast.
     */
    public void handleError(Throwable e) {
        String msg;
        Log.e("#####", String.valueOf(e.getMessage()));
        if (e instanceof i_2) {
            msg = "Check internet connection";
        } else if (e instanceof n_2) {
            if (e instanceof q_2) {
                msg = "User revoked vpn permissions";
            } else if (e instanceof o_2) {
                msg = "User canceled to grant vpn permissions";
            } else if (e instanceof j.a.j.t.k_2) {
                j.a.j.t.k_2 exception = (j.a.j.t.k_2) e;
                switch (exception.b) {
                    case 181:
                        msg = "Connection with vpn server was lost";
                        break;
                    case 191:
                        msg = "Client traffic exceeded";
                        break;
                    default:
                        msg = "Error in VPN transport";
                        break;
                }
            } else {
                msg = "Error in VPN Service";
            }
        } else if (e instanceof PartnerApiException) {
            PartnerApiException exception = (PartnerApiException) e;
            // The PartnerApiException message is chosen by its content string; only two values get
            // their own text.
            switch (exception.getContent()) {
                case "NOT_AUTHORIZED":
                    msg = "User unauthorized";
                    break;
                case "TRAFFIC_EXCEED":
                    msg = "Server unavailable";
                    break;
                default:
                    msg = "Other error. Check PartnerApiException constants";
                    break;
            }
        } else {
            return;
        }

        showMessage(msg);
    }

    public void showConnectionProgress() {

    }

    public void hideConnectionProgress() {
        dismissConnectionInfoDialog();
    }

    @Override
    public void vpnStateChanged(t2 vpnState) {
        // The new state passed in is not used here; updateView reads it again.
        updateView();
    }

    @Override
    public void onTrafficUpdate(long inBytes, long outBytes) {
        // outBytes is passed as the upload figure and inBytes as the download one. So 2048
        // outgoing bytes appear on the upload label.
        updateTrafficStats(outBytes, inBytes);
    }

    @Override
    public void vpnError(n_2 e) {
        // Errors from the listener get the same toasts as failed connect attempts.
        handleError(e);
    }

    /**
     * Runs on every start, so registration repeats each time the activity comes back to the
     * foreground; onStop removes it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        // This instance is handed to z5.a and added to list d of g6.c() while holding d's lock.
        // onStop reverses both, with z5.f and a locked remove, before calling super.
        z5.a(this);
        g6 vpnListeners = g6.c();
        synchronized (vpnListeners.d) {
            vpnListeners.d.add(this);
        }
        k5 stateSource = vpnListeners.g;
        j3 stateTask = new j3<>();
        u remoteService = stateSource.a;
        remoteService.a().r(j.a.j.u.k_2.a_4, remoteService.o, null)
                .g(new j.a.j.v.a(stateTask), remoteService.n, null);
        stateTask.a.a.g(new x1(this), g6.l, null);
        // Listeners are removed while the activity is stopped, so this refresh catches any state
        // change that happened in that time.
        updateView();
    }

    @Override
    public void onStop() {
        z5.f(this);
        g6 vpnListeners = g6.c();
        synchronized (vpnListeners.d) {
            vpnListeners.d.remove(this);
        }
        super.onStop();
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * On completion it refreshes the labels, vibrates, sets the off icon and hides the next arrow.
     * On error it refreshes, shows a toast and puts back the power icon and the arrow.
     */
    public void disconnectVPN() {
        showConnectionProgress();
        i6 manager = z5.b().a();
        b callback = new b() {
            @Override
            public void complete() {
                updateView();
                playVibrate();
                btnConnect.setImageResource(R.drawable.off);
                iv_next.setVisibility(View.INVISIBLE);
            }

            @Override
            public void error(n_2 ex) {
                updateView();
                handleError(ex);
                btnConnect.setImageResource(R.drawable.power);
                iv_next.setVisibility(View.VISIBLE);
            }
        };
        ((q3) manager).f.d(0L).i(new v((q3) manager, "m_ui"), j_2.i, null)
                .g(new j.a.g.c(callback), ((q3) manager).e, null);
    }

    // CreateNotification
    public void createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this. Creating a
        // channel with an id that already exists is allowed, so calling this on every connecting
        // or connected update does not add duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getResources().getString(com.anchorfree.pingtool.R.string.app_name);
            String description = getResources().getString(R.string.message_start_surfing);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
    }

    public void showConnectionInfoDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Each call builds a new dialog and replaces the field, so dismissConnectionInfoDialog can
        // close only the latest one.
        dialog = ConnectionDetailDialog.newInstance(selectedCountry);
        dialog.show(fm, "fragment_alert");
        // Non-cancelable, so back and outside taps do not close it; a connect callback calling
        // dismissConnectionInfoDialog does.
        dialog.setCancelable(false);
    }

    public void dismissConnectionInfoDialog() {
        // dialog is null until the first connect attempt. A dialog that is not visible, for
        // example one already dismissed, is left alone.
        if (dialog == null) return;
        if (dialog.isVisible()) dialog.dismiss();
    }

    public void getip() {
        // The Retrofit instance is built once and kept in the static Utils.retrofit field, so
        // later calls reuse it.
        if (Utils.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://api.ipify.org");
            Gson gson = new Gson();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            Utils.retrofit = retrofitBuilder.build();
        }
        RestApis restApis = Utils.retrofit.create(RestApis.class);
        restApis.requestip("json").enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A response without a body makes getIp() throw, and the catch leaves the label as
                // it was.
                try {
                    Log.e("TAG", "onResponse: " +response.body().getIp());
                    txtSelectedCountry.setText(response.body().getIp());
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A network failure shows the default_server_ip_text string in place of an
                // address.
                txtSelectedCountry.setText(R.string.default_server_ip_text);
            }
        });
    }

    public void showNoConnectionDialog() {
        FragmentManager fm = getSupportFragmentManager();
        NoConnectionDialog noConnectionDialog = new NoConnectionDialog();
        noConnectionDialog.setArguments(new Bundle());
        noConnectionDialog.show(fm, "No_Connection_Dialog");
        // Non-cancelable, so back and outside taps do not close it.
        noConnectionDialog.setCancelable(false);
    }
}
