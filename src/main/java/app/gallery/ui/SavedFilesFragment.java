/*
 * Lists the files in the directory held by Utils.RootDirectoryWhatsappShow and shows them in a
 * two-column grid through FileAdapter, or an empty-state image when there are none. loadFiles runs
 * on every onResume, so the grid is rebuilt each time the fragment comes back to the front. The
 * files list is shared: the adapter shows it, and onFileClicked sends that same list with the
 * tapped position to the full-view activity. A swipe-to-refresh listener bound to this fragment is
 * set up in onCreateView.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.story.adapters.FileAdapter;
import app.callbacks.FileClickListener;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;
import com.drasavik.allvideovpn.download_activity.Download_GalleryActivity;
import com.drasavik.allvideovpn.download_util.Utils;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.io.File;
import java.util.ArrayList;

public class SavedFilesFragment extends Fragment implements FileClickListener {
    public View rootView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public FileAdapter adapter;
    public ImageView noResultView;
    public Download_GalleryActivity activity;
    public ArrayList<File> files;
    /**
     * Each call starts from a new list, so repeated resumes don't duplicate entries. If listFiles
     * returns null (the directory is missing or unreadable), no adapter or layout manager is set
     * and the list stays empty, so the empty view is shown.
     */
    public final void loadFiles() {
        files = new ArrayList<>();
        File[] listFiles = Utils.RootDirectoryWhatsappShow.listFiles ();
        if (listFiles != null){
            for (File add : listFiles) {
                files.add (add);
            }
            // The adapter shares this list with onFileClicked, so adapter positions index the same
            // files sent to the full view.
            adapter = new FileAdapter(activity, files, this, 0);
            recyclerView.setAdapter( adapter);
            GridLayoutManager layoutManager = new GridLayoutManager (getActivity (), 2);
            // Items of view type 1 take the full row width
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup () {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == 1)
                        return 2;
                    return 1;
                }
            });
            recyclerView.setLayoutManager (layoutManager);
        }
        // True both for a null listing and for a directory that exists but is empty.
        if (files.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = rootView.findViewById(R.id.rv_fileList);
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        noResultView = rootView.findViewById(R.id.tv_NoResult);
        swipeRefresh.setOnRefreshListener( new SavedFilesRefreshListener(this));
        return rootView;
    }
    @Override
    public void onFileClicked(int position, File file) {
        // The receiver gets the whole list plus the index. For example, tapping the third tile
        // sends position 2, so the full view opens on that file and can reach the others. File and
        // ArrayList are both Serializable, which this putExtra overload needs.
        Intent intent = new Intent(activity, Download_FullViewActivity.class);
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        activity.startActivity(intent);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a Download_GalleryActivity; any other host throws ClassCastException
        // here.
        activity = (Download_GalleryActivity) context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("m");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up directory changes made while another screen was in front.
        activity = (Download_GalleryActivity) getActivity();
        loadFiles();
    }
}
