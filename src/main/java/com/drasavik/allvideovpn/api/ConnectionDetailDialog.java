/*
 * Shows a full-screen "Connecting" dialog for one country. newInstance stores the country code in
 * the fragment arguments. onCreateView reads the code back to build the country's display name and
 * to find a drawable named after it, and onStart stretches the window.
 */
package com.drasavik.allvideovpn.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vpnvideo.allvideodownloader.withvpn.R;

import java.util.Locale;

public class ConnectionDetailDialog extends DialogFragment {
    public TextView connectionDetails;
    public ImageView imgFlag;


    /**
     * Keeping the code in the arguments rather than a field lets the fragment rebuild its view
     * after Android recreates it.
     */
    public static ConnectionDetailDialog newInstance(String countryCode) {
        ConnectionDetailDialog frag = new ConnectionDetailDialog();
        Bundle args = new Bundle();
        args.putString("country", countryCode);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's own window, which exists once the dialog is shown, fills the screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_connecting_info, container, false);
        connectionDetails = view.findViewById(R.id.detail);
        imgFlag = view.findViewById(R.id.imgFlag);
        String countryCode = getArguments().getString("country");
        Locale locale = new Locale("", countryCode);
        connectionDetails.setText("Connecting " + locale.getDisplayCountry());
        // getIdentifier returns 0 when no drawable has exactly the code as its name.
        int id =
                getResources()
                        .getIdentifier("drawable/" + countryCode, null, getActivity().getPackageName());
        imgFlag.setImageResource(id);
        return view;
    }
}
