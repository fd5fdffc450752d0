/*
 * A DialogFragment whose view comes from dialog_no_connection. The btn_ok click goes to a
 * DismissClickListener built with the fragment itself.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.vpnvideo.allvideodownloader.withvpn.R;

/**
 * Tells the user there is no internet connection; its button closes it.
 */
public class NoConnectionDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_no_connection, container, false);
        // Passing this lets the listener reach the fragment it closes.
        view.findViewById(R.id.btn_ok).setOnClickListener(new DismissClickListener(this));
        return view;
    }
}
