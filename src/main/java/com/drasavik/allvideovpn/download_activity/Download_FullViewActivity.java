/*
 * Full-screen pager over a list of files handed in through the intent. FullViewPagerAdapter draws
 * the pages, and the toolbar listeners act on the current page. Deletion ends in onFileDeleted,
 * which onActivityResult calls when an approved result comes back with DELETE_REQUEST_CODE.
 */
package com.drasavik.allvideovpn.download_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.download.listeners.BackToMainListener;
import app.download.listeners.DeleteConfirmListener;
import app.download.listeners.FbShareListener;
import app.download.listeners.FullViewPageListener;
import app.download.listeners.FullViewBackClickListener;
import app.download.listeners.InstaShareListener;
import app.download.listeners.ShareClickListener;
import app.download.listeners.WhatsappShareListener;
import app.story.adapters.FullViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the files of the "ImageDataFile" extra, starting at "Position"; the bar's buttons
 * act on the file at currentPosition.
 */
public class Download_FullViewActivity extends BaseActivity {
    /**
     * Only results carrying this code are treated as deletions in onActivityResult.
     */
    public static final int DELETE_REQUEST_CODE = 1221;
    public Download_FullViewActivity fullViewActivity;
    public ArrayList<File> files;
    public int currentPosition;
    public ViewPager viewPager;
    public FullViewPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        fullViewActivity = this;
        // The extra must hold a serialized ArrayList of File; the unchecked cast is not verified,
        // and a missing extra leaves files null for the adapter.
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        // Without a Position extra the pager opens at the first file.
        currentPosition = getIntent().getIntExtra("Position", 0);
        initViews();
    }

    public void initViews() {
        viewPager = findViewById(R.id.vp_view);
        adapter = new FullViewPagerAdapter(this, files, this);
        viewPager.setAdapter(adapter);
        // Set after setAdapter so that there are pages to select.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new FullViewPageListener(this));
        findViewById(R.id.imBack).setOnClickListener(new FullViewBackClickListener(this));
        findViewById(R.id.home).setOnClickListener(new BackToMainListener(this));
        findViewById(R.id.imShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.imWhatsappShare).setOnClickListener(new WhatsappShareListener(this));
        findViewById(R.id.imFacebookShare).setOnClickListener(new FbShareListener(this));
        findViewById(R.id.imInstaShare).setOnClickListener(new InstaShareListener(this));
        findViewById(R.id.imDelete).setOnClickListener(new DeleteConfirmListener(this));
    }

    /**
     * Drops the deleted file's page; the last deletion closes the screen.
     */
    public void onFileDeleted(int position) {
        // The index must be valid for files. Example: with 3 files and position 1, files keeps 2
        // and the pager is told to redraw.
        files.remove(position);
        adapter.notifyDataSetChanged();
        if (files.isEmpty()) {
            finish();
        } else {
            // After the adapter update, the pager's own page becomes currentPosition, so the next
            // toolbar action targets the page now shown.
            currentPosition = viewPager.getCurrentItem();
        }
    }

    /**
     * The answer to the Android 11+ delete request that Utils.deleteFiles sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DELETE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Uses currentPosition as it stood when the delete was asked, so it must still name
            // that page when the result arrives.
            onFileDeleted(currentPosition);
        }
    }
}
