/*
 * Dismisses the NoConnectionDialog it was built with, whichever view was clicked.
 */
package app.ads;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final NoConnectionDialog dialog;

    public DismissClickListener(NoConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
