/*
 * Builds a themed Dialog from public fields set on Builder. build() picks a theme from the
 * animation, inflates fancyalertdialog, applies the text, icon and colours that are set, and wires
 * the buttons to listeners. Those listeners read the Builder's dialog and callbacks when clicked,
 * and FancyAlertDialog itself only exposes the resulting Dialog. Because the listeners keep the
 * Builder, calling build() again replaces builder.dialog, and the buttons of an earlier dialog
 * then act on the new one.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vpnvideo.allvideodownloader.withvpn.R;

import java.lang.ref.WeakReference;

public class FancyAlertDialog {
    public Dialog dialog;

    private FancyAlertDialog(Builder builder) {
        this.dialog = builder.dialog;
    }

    public static class Builder {
        /**
         * build() passes whatever get() returns to the Dialog constructor, so the context must
         * still be reachable when build() runs.
         */
        public WeakReference<Context> contextRef;
        public String title, message, negativeText, positiveText;
        public int iconRes;
        /**
         * A colour of 0 means unset, so a colour value of 0 can never be applied. iconVisibility
         * goes straight to setVisibility and defaults to 0, which is View.VISIBLE.
         */
        public int iconVisibility, backgroundColor, negativeColor, positiveColor;
        public boolean cancelable;
        /**
         * A null animation, or any value not listed, gives a Dialog without a theme.
         */
        public AnimationType animation;
        public DialogCallback positiveListener, negativeListener;
        public Dialog dialog;

        public Builder(Context context) {
            contextRef = new WeakReference<>(context);
        }

        public FancyAlertDialog build() {
            dialog = animation == AnimationType.POP ? new Dialog(this.contextRef.get(), R.style.PopTheme) :
                    animation == AnimationType.SIDE ? new Dialog(this.contextRef.get(), R.style.SideTheme) :
                            animation == AnimationType.SLIDE ? new Dialog(this.contextRef.get(), R.style.SlideTheme) :
                                    new Dialog(this.contextRef.get());
            // requestWindowFeature must come before setContentView, or Dialog throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.fancyalertdialog);

            View dialogBackground = dialog.findViewById(R.id.background);
            TextView titleView = dialog.findViewById(R.id.title);
            TextView messageView = dialog.findViewById(R.id.message);
            ImageView imageView = dialog.findViewById(R.id.icon);
            Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
            Button positiveBtn = dialog.findViewById(R.id.positiveBtn);

            titleView.setText(title);
            messageView.setText(message);

            if (positiveText != null) {
                positiveBtn.setText(positiveText);
            }

            // The colour change assumes the button background is a GradientDrawable, or the cast
            // throws.
            if (positiveColor != 0) {
                ((GradientDrawable) positiveBtn.getBackground()).setColor(positiveColor);
            }

            if (negativeColor != 0) {
                ((GradientDrawable) negativeBtn.getBackground()).setColor(negativeColor);
            }

            if (negativeText != null) {
                negativeBtn.setText(negativeText);
            }

            imageView.setImageResource(iconRes);
            imageView.setVisibility(iconVisibility);

            if (backgroundColor != 0) {
                dialogBackground.setBackgroundColor(backgroundColor);
            }

            // Without a positiveListener, the positive button only dismisses the dialog.
            positiveBtn.setOnClickListener(positiveListener != null ? new PositiveCallbackListener(this)
                    : new DefaultPositiveListener(this));

            // Without a negativeListener, the negative button keeps the visibility set in the
            // layout and has no click listener.
            if (negativeListener != null) {
                negativeBtn.setVisibility(View.VISIBLE);
                negativeBtn.setOnClickListener(new NegativeCallbackListener(this));
            }
            return new FancyAlertDialog(this);
        }
    }
}
