/*
 * Builds a grid of image statuses from two status folders under external storage. loadStatuses
 * lists each folder, sorts it, and appends every .png and .jpg file to statusItems as a
 * WhatsappStatusModel. It then sets the no-result and no-feature messages from the item count and
 * whether the device runs API level 30, and binds a new WhatsappStatusAdapter to a two-column
 * grid. It never clears statusItems, so onCreateView and StatusImageRefreshListener each give it a
 * new empty list first.
 */
package app.gallery.ui;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.story.adapters.WhatsappStatusAdapter;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_model.WhatsappStatusModel;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WhatsappImageStatusFragment extends androidx.fragment.app.Fragment {
    /**
     * Mode passed to the adapter on every load.
     */
    public static final int DEFAULT_MODE = 0;
    public RecyclerView recyclerView;
    public ImageView noResultView;
    public TextView noFeatureView;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public File[] statusFiles;
    public ArrayList<WhatsappStatusModel> statusItems;
    public WhatsappStatusAdapter adapter;

    /**
     * Needs statusItems non-null and the views from onCreateView bound; otherwise the size check
     * or a setVisibility call throws outside the try blocks.
     */
    public final void loadStatuses() {
        File statusFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
        statusFiles = statusFolder.listFiles();
        File[] businessFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses").listFiles();
        // A missing folder gives a null array; the resulting exception is caught and the folder skipped
        try {
            Arrays.sort(statusFiles, StatusComparator.INSTANCE);
            for (int i = 0; i < statusFiles.length; i++) {
                File file = statusFiles[i];
                // The match is on the end of the URI string and is case-sensitive, so ".JPG" is
                // skipped. The label number is the sorted index plus one over all files, not just
                // images. If index 0 holds a video and index 1 a .jpg, that image is labelled
                // "WhatsStatus: 2".
                if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg")) {
                    statusItems.add(new WhatsappStatusModel("WhatsStatus: " + (i + 1), Uri.fromFile(file), statusFiles[i].getAbsolutePath(), file.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Items from this second folder get the "WhatsStatusB: " prefix and always come after
            // the first folder's items.
            Arrays.sort(businessFiles, BusinessStatusComparator.INSTANCE);
            for (int i = 0; i < businessFiles.length; i++) {
                File file = businessFiles[i];
                if ((Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg"))) {
                    statusItems.add(new WhatsappStatusModel("WhatsStatusB: " + (i + 1), Uri.fromFile(file), businessFiles[i].getAbsolutePath(), file.getName()));
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // On API 30 the no-feature message shows whatever the count, and the no-result image never
        // shows. On other levels the no-result image shows only when nothing was found.
        if (statusItems.size() != 0) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
                this.noFeatureView.setVisibility(View.GONE);
            } else {
                this.noFeatureView.setVisibility(View.VISIBLE);
            }
            this.noResultView.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            this.noFeatureView.setVisibility(View.GONE);
            this.noResultView.setVisibility(View.VISIBLE);
        } else {
            this.noFeatureView.setVisibility(View.VISIBLE);
            this.noResultView.setVisibility(View.GONE);
        }
        // A new adapter and layout manager are made on each load. The cast requires the host
        // activity to be a BaseActivity.
        this.adapter = new WhatsappStatusAdapter((BaseActivity) getActivity(), statusItems, DEFAULT_MODE);
        this.recyclerView.setAdapter( this.adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Items of view type 1 take the full row width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 1)
                    return 2;
                return 1;
            }
        });
        this.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_whatsapp_image, viewGroup, false);
        this.noFeatureView = this.rootView.findViewById(R.id.tv_nofeature);
        this.swipeRefresh = this.rootView.findViewById(R.id.swiperefresh);
        this.recyclerView = this.rootView.findViewById(R.id.rv_fileList);
        this.noResultView = this.rootView.findViewById(R.id.tv_NoResult);
        // Must come before loadStatuses, which only appends to this list.
        statusItems = new ArrayList<>();
        loadStatuses();
        // These lines override what loadStatuses just set. noResultView is hidden even when the
        // list is empty, so the no-result image first appears only after a swipe refresh.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            this.noFeatureView.setVisibility(View.VISIBLE);
        } else {
            this.noFeatureView.setVisibility(View.GONE);
        }
        this.noResultView.setVisibility(View.GONE);
        this.swipeRefresh.setOnRefreshListener(new StatusImageRefreshListener(this));
        return this.rootView;
    }

}
