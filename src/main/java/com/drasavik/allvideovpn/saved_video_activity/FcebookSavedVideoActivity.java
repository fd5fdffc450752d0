/*
 * Lists the files in the directory held by Utils.RootDirectoryFacebookShow and opens a tapped one
 * in Download_FullViewActivity. loadFiles rebuilds fileList and its adapter from scratch and runs
 * once from onCreate and again on each swipe-to-refresh. onFileClicked reads that same fileList,
 * so the index it sends matches the listing last shown. An empty or unreadable directory shows
 * noResultView instead.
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

public class FcebookSavedVideoActivity extends BaseActivity implements FileClickListener {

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

        // loadFiles runs synchronously here, so the spinner is turned off as soon as the new
        // listing is attached.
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
        // The viewer gets the whole list plus the tapped index, not just singleFile. ArrayList and
        // File are both Serializable, so the list travels as a Serializable extra.
        Intent intent = new Intent(this, Download_FullViewActivity.class);
        intent.putExtra("ImageDataFile", fileList);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    public final void loadFiles() {
        fileList = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory. Its order is not
        // guaranteed, so rows follow whatever order the file system gives.
        File[] listFile = Utils.RootDirectoryFacebookShow.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                fileList.add(file);
            }
        }
        // A new adapter is attached on every listing, so a null one shows an empty list.
        FileAdapter adapter = new FileAdapter(this, fileList, this,0);
        recyclerView.setAdapter(adapter);
        // Visibility is set in both branches, so a refresh that finds files hides a message left
        // over from an earlier empty listing.
        if (fileList.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }
}
