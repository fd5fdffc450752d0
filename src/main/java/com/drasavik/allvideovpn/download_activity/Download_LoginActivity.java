/*
 * Loads the Instagram login form in a WebView with JavaScript on and checks every finished page
 * through LoginWebViewClient. After each page it reads that URL's cookie header from CookieManager
 * and uses getCookie to pick out sessionid and ds_user_id. Until both appear, nothing is stored.
 * Once they do, the full header, the csrf token, both ids and the logged-in flag go into
 * SharePrefs, and the activity returns RESULT_OK and finishes.
 */
package com.drasavik.allvideovpn.download_activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_util.SharePrefs;
import com.vpnvideo.allvideodownloader.withvpn.R;

/**
 * Shows Instagram's login page. Once a finished page's cookies hold a session, the session is
 * stored in SharePrefs and the screen returns RESULT_OK.
 */
public class Download_LoginActivity extends BaseActivity {
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";

    /**
     * Holds this activity so the inner client can pass it to SharePrefs as a Context.
     */
    public Download_LoginActivity activity;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = Download_LoginActivity.this;
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so even the first finished page reaches
        // onPageFinished.
        webView.setWebViewClient(new LoginWebViewClient());
        webView.loadUrl(LOGIN_URL);
    }

    /** The value of one cookie in a "name=value; name2=value2" header, or null. */
    public static String getCookie(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            // The limit 2 splits only at the first '=', so "a=b=c" gives name "a" and value "b=c".
            String[] pair = cookie.trim().split("=", 2);
            // Entries with no '=' or with an empty value are skipped, and the first matching name
            // wins.
            if (pair.length == 2 && pair[0].equals(name) && !pair[1].isEmpty()) {
                return pair[1];
            }
        }
        return null;
    }

    public class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs for each finished page, so the checks below repeat until the session
            // cookies exist; getCookie copes with a null header.
            String cookies = CookieManager.getInstance().getCookie(url);
            String sessionId = getCookie(cookies, "sessionid");
            String userId = getCookie(cookies, "ds_user_id");
            // still on the login form until Instagram sets the session cookies
            if (sessionId == null || userId == null) {
                return;
            }
            SharePrefs prefs = SharePrefs.getInstance(activity);
            prefs.putString(SharePrefs.COOKIES, cookies);
            String csrf = getCookie(cookies, "csrftoken");
            // A missing csrftoken is stored as "", the same value SharePrefs.getString returns for
            // an unset key.
            prefs.putString(SharePrefs.CSRF, csrf == null ? "" : csrf);
            prefs.putString(SharePrefs.SESSIONID, sessionId);
            prefs.putString(SharePrefs.USERID, userId);
            prefs.putBoolean(SharePrefs.ISINSTALOGIN, true);
            setResult(RESULT_OK);
            finish();
        }
    }
}
