/*
 * Handles a tap on the host's login control by reading the stored login flag in SharePrefs. With
 * no stored login it opens the login screen for a result. Otherwise it asks for confirmation in an
 * AlertDialog: "yes" wipes the stored session values and resets the host's switch and stories
 * views, and "cancel" just closes the dialog.
 */
package app.download.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;
import com.drasavik.allvideovpn.download_activity.Download_LoginActivity;
import com.drasavik.allvideovpn.download_util.SharePrefs;
import com.vpnvideo.allvideodownloader.withvpn.R;

public class InstagramLogoutClickListener implements View.OnClickListener
{
    public final Download_InstagramActivity activity;

    public InstagramLogoutClickListener(Download_InstagramActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) {

        if (!SharePrefs.getInstance(activity.activity).getBoolean(SharePrefs.ISINSTALOGIN))
        {
            // Uses the same request code 100 as InstagramLoginClickListener, so both entry points
            // deliver their login result under one code.
            activity.startActivityForResult(new Intent(activity.activity, Download_LoginActivity.class), 100);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialogInterface, int i) {

                // Clears the login flag first, then overwrites the cookies, CSRF, session id and
                // user id entries with empty strings, so no old session value stays stored.
                SharePrefs.getInstance(activity.activity).putBoolean(SharePrefs.ISINSTALOGIN, Boolean.FALSE);
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.COOKIES, "");
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.CSRF, "");
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.SESSIONID, "");
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.USERID, "");

                // The flag is read back rather than assumed. After the clear above, the expected
                // path is the else branch, which unchecks the switch, hides both story views,
                // restores the stories label and shows the login layout.
                if (SharePrefs.getInstance(activity.activity).getBoolean(SharePrefs.ISINSTALOGIN))
                {
                    activity.loginSwitch.setChecked(true);
                }
                else
                {
                    activity.loginSwitch.setChecked(false);
                    activity.storiesView.setVisibility(View.GONE);
                    activity.storiesLayout.setVisibility(View.GONE);
                    activity.storiesText.setText(activity.activity.getResources().getText(R.string.view_stories));
                    activity.loginLayout.setVisibility(View.VISIBLE);
                }

                // The dialog is closed only after the preferences and views are updated.
                dialogInterface.cancel();
            }
        });
        builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialogInterface, int i) { dialogInterface.cancel(); }
        });
        AlertDialog dialog = builder.create();
        dialog.setTitle(this.activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        dialog.show();
    }
}
