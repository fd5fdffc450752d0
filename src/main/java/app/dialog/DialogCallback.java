/*
 * Action a FancyAlertDialog button runs with its dialog just before dismissing it.
 */
package app.dialog;

import android.app.Dialog;

public interface DialogCallback {
    void onAction(Dialog dialog);
}
