/*
 * Lists the files found in Utils.RootDirectoryWhatsappShow and opens a tapped one in
 * Download_FullViewActivity. Each loadFiles call builds a new fileList and a new adapter; it runs
 * once in onCreate and again on every swipe-to-refresh. onFileClicked reuses that fileList with
 * the tapped position, so the two stay in step with what is on screen. An empty or unreadable
 * directory makes noResultView visible.
 */
package com.drasavik.allvideovpn.saved_video_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;
import com.drasavik.allvideovpn.download_util.Utils;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.story.adapters.FileAdapter;
import app.callbacks.FileClickListener;

import java.io.File;
import java.util.ArrayList;

public class WASavedImageVideoActivity extends BaseActivity implements FileClickListener {

    public ArrayList<File> fileList;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView noResultView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_josh_saved_video);

        recyclerView = findViewById(R.id.rv_fileList);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        noResultView = findViewById(R.id.tv_NoResult);

        findViewById(R.id.imBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // loadFiles finishes synchronously, so the refresh spinner is stopped right after the new
        // list is in place.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadFiles();
            swipeRefreshLayout.setRefreshing(false);
        });
        loadFiles();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFileClicked(int position, File singleFile) {
        // The viewer receives the entire current list and the index, not just singleFile.
        // ArrayList and File are Serializable, so the list is carried as a Serializable extra.
        Intent intent = new Intent(this, Download_FullViewActivity.class);
        intent.putExtra("ImageDataFile", fileList);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    public final void loadFiles() {
        fileList = new ArrayList<>();
        // listFiles yields null if the path is not a readable directory, and its entries come in
        // no guaranteed order.
        File[] listFile = Utils.RootDirectoryWhatsappShow.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                fileList.add(file);
            }
        }
        // The adapter is swapped on every listing, so a null listing shows an empty list.
        FileAdapter adapter = new FileAdapter(this, fileList, this, 0);
        recyclerView.setAdapter(adapter);
        // Setting visibility in both branches clears a no-result message left from an earlier
        // empty listing once files appear.
        if (fileList.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }
}
