/*
 * Single-page pager that borrows Download_WhatsappActivity.TabPagerAdapter. It fills the adapter's
 * fragments and strings lists with one SavedFilesFragment titled gallery, then wires the page
 * listener and the back button.
 */
package com.drasavik.allvideovpn.download_activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.download.listeners.GalleryBackClickListener;
import app.download.listeners.GalleryPageChangeListener;
import app.gallery.ui.SavedFilesFragment;

/**
 * Shows the saved files (SavedFilesFragment) in a ViewPager.
 */
public class Download_GalleryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ViewPager pager = findViewById(R.id.viewpager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown fragment reach RESUMED. The
        // fragment and its title are added below in the same order, one each.
        Download_WhatsappActivity.TabPagerAdapter adapter = new Download_WhatsappActivity.TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.fragments.add(new SavedFilesFragment());
        adapter.strings.add(getString(R.string.gallery));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new GalleryPageChangeListener(this));
        findViewById(R.id.imBack).setOnClickListener(new GalleryBackClickListener(this));
    }
}
