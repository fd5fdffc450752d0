/*
 * Runs the builder's positiveListener with the dialog while it is still showing, then dismisses
 * it. If the callback throws, the dismiss is skipped.
 */
package app.dialog;

import android.view.View;

final class PositiveCallbackListener implements View.OnClickListener {
    private final FancyAlertDialog.Builder builder;

    PositiveCallbackListener(FancyAlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        builder.positiveListener.onAction(builder.dialog);
        builder.dialog.dismiss();
    }
}
