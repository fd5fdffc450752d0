/*
 * Positive-button listener used when no positiveListener is set: it only dismisses the dialog that
 * build() created.
 */
package app.dialog;

import android.view.View;

final class DefaultPositiveListener implements View.OnClickListener {
    private final FancyAlertDialog.Builder builder;

    DefaultPositiveListener(FancyAlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        builder.dialog.dismiss();
    }
}
