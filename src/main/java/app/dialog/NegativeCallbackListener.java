/*
 * Runs the builder's negativeListener with the dialog while it is still showing, then dismisses
 * it. If the callback throws, the dismiss is skipped.
 */
package app.dialog;

import android.view.View;

final class NegativeCallbackListener implements View.OnClickListener {
    private final FancyAlertDialog.Builder builder;

    NegativeCallbackListener(FancyAlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        builder.negativeListener.onAction(builder.dialog);
        builder.dialog.dismiss();
    }
}
