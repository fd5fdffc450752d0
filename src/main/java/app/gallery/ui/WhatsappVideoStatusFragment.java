/*
 * Builds the video list from the file system each time loadStatuses runs. It reads both status
 * folders under external storage, keeps only .mp4 files, sets the empty and no-feature messages,
 * and installs a fresh adapter and grid. onCreateView binds the views, creates the empty
 * statusItems list and runs the first load. Pull-to-refresh is handed to
 * StatusVideoRefreshListener with this fragment.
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
import java.util.Comparator;

/**
 * The video twin of WhatsappImageStatusFragment: shows the .mp4 files from the WhatsApp and
 * WhatsApp Business status folders in a two-column grid, regular items first.
 */
public class WhatsappVideoStatusFragment extends androidx.fragment.app.Fragment {
    public RecyclerView recyclerView;
    public ImageView noResultView;
    public TextView noFeatureView;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<WhatsappStatusModel> statusItems;
    public WhatsappStatusAdapter adapter;

    /**
     * Appends to statusItems, so callers must set a fresh list first.
     */
    public final void loadStatuses() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // WhatsApp files are added before WhatsApp Business ones, each group sorted newest first
        // by its own comparator. The two prefixes keep the groups' ids apart.
        addVideos(new File(root + "/WhatsApp/Media/.Statuses").listFiles(), StatusComparator.INSTANCE, "WhatsStatus: ");
        addVideos(new File(root + "/WhatsApp Business/Media/.Statuses").listFiles(), BusinessStatusComparator.INSTANCE, "WhatsStatusB: ");
        // The check matches API level 30 only. At that level the no-feature text shows and the
        // empty message stays hidden, even when nothing was found.
        boolean android11 = Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
        noFeatureView.setVisibility(android11 ? View.VISIBLE : View.GONE);
        noResultView.setVisibility(statusItems.isEmpty() && !android11 ? View.VISIBLE : View.GONE);
        // Each load builds a new adapter on the same list object instead of notifying the old one.
        adapter = new WhatsappStatusAdapter((BaseActivity) getActivity(), statusItems, 0);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Items of view type 1 (the ads) take the full row width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is read from the field on each call, so after a reload the lookup asks
                // the newest adapter. A span of 2 fills both columns.
                return adapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    /** A missing folder gives null and adds nothing. */
    private void addVideos(File[] files, Comparator<File> order, String prefix) {
        if (files == null) {
            return;
        }
        // Sorting happens before filtering, so numbering counts every file in the folder, not only
        // videos.
        Arrays.sort(files, order);
        for (int i = 0; i < files.length; i++) {
            Uri uri = Uri.fromFile(files[i]);
            // The match is on the URI text and is case-sensitive, so a name ending in ".MP4" is
            // skipped.
            if (uri.toString().endsWith(".mp4")) {
                // The number is the position in the sorted listing. If the first two files are a
                // .jpg and then a .mp4, the video gets "WhatsStatus: 2".
                statusItems.add(new WhatsappStatusModel(prefix + (i + 1), uri, files[i].getAbsolutePath(), files[i].getName()));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The views looked up below must exist in fragment_whatsapp_image.
        rootView = layoutInflater.inflate(R.layout.fragment_whatsapp_image, viewGroup, false);
        noFeatureView = rootView.findViewById(R.id.tv_nofeature);
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        recyclerView = rootView.findViewById(R.id.rv_fileList);
        noResultView = rootView.findViewById(R.id.tv_NoResult);
        // The list must exist before loadStatuses, which only appends to it.
        statusItems = new ArrayList<>();
        loadStatuses();
        swipeRefresh.setOnRefreshListener(new StatusVideoRefreshListener(this));
        return rootView;
    }
}
