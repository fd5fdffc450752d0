/*
 * Asks the user to confirm deleting the file shown at the activity's currentPosition, and deletes
 * it only if they answer yes. On Android 11 and later the request goes through Utils.deleteFiles
 * with the activity's DELETE_REQUEST_CODE, and this class does not call onFileDeleted itself. On
 * older versions the file is deleted directly. onFileDeleted is then called only when delete()
 * returns true. The No button closes the dialog and does nothing else.
 */
package app.download.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;
import com.drasavik.allvideovpn.download_util.Utils;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.io.File;
import java.util.Collections;

public class DeleteConfirmListener implements View.OnClickListener {
    public final Download_FullViewActivity activity;

    public DeleteConfirmListener(Download_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The dialog uses activity.fullViewActivity as its context, while its strings come from
        // the activity's own resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.fullViewActivity);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The file is looked up when Yes is pressed, not when the dialog opens, so it
                // follows whatever currentPosition holds at that moment. An index outside files
                // throws IndexOutOfBoundsException.
                File deleteFile = activity.files.get(activity.currentPosition);
                // On Android 11+ the deletion is requested through Utils with a result intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The position and the flag go into the intent handed to Utils together with
                    // the activity's delete request code.
                    Intent intent = new Intent();
                    intent.putExtra("pos",activity.currentPosition);
                    intent.putExtra("flag",true);
                    Utils.deleteFiles(Collections.singletonList(deleteFile), Download_FullViewActivity.DELETE_REQUEST_CODE, activity,
                            intent);
                }else {
                    // File.delete() returns false instead of throwing when deletion fails, and in
                    // that case nothing else happens.
                    if (deleteFile.delete()) {
                        activity.onFileDeleted(activity.currentPosition);
                    }
                }
            }
        };
        builder.setPositiveButton(activity.getResources().getString(R.string.yes), yesListener);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // cancel() only dismisses the dialog, and the file is left untouched.
                dialog.cancel();
            }
        };
        builder.setNegativeButton(activity.getResources().getString(R.string.no), noListener);
        AlertDialog dialog = builder.create();
        dialog.setTitle(activity.getResources().getString(R.string.do_u_want_to_dlt));
        dialog.show();
    }
}
