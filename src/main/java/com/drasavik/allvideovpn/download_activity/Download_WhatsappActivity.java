/*
 * Sets up a two-tab screen that shows WhatsApp image statuses in one tab and video statuses in the
 * other. onCreate fills a TabPagerAdapter with the two fragments and their titles, attaches it to
 * the ViewPager and the TabLayout, draws a divider between the tabs, and wires the back,
 * open-WhatsApp and download views to their handlers. The download view opens the saved-status
 * screen through BaseActivity's showInterstitial. showOpenWhatsappDialog builds a confirmation
 * dialog whose OK button gets a WhatsappOpenAppListener bound to this activity. The activity field
 * holds this instance and is set again in each onResume.
 */
package com.drasavik.allvideovpn.download_activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_util.Utils;
import com.drasavik.allvideovpn.saved_video_activity.WASavedImageVideoActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.gallery.ui.WhatsappImageStatusFragment;
import app.gallery.ui.WhatsappVideoStatusFragment;
import app.download.listeners.WhatsappBackClickListener;
import app.download.listeners.WhatsappDismissListener;
import app.download.listeners.WhatsappOpenAppClickListener;
import app.download.listeners.WhatsappOpenAppListener;

import app.dialog.AnimationType;
import app.dialog.FancyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class Download_WhatsappActivity extends BaseActivity {

    public static final int FIRST_TAB_INDEX = 0;
    /**
     * Set in onCreate and again in onResume; the download click handler uses it as the Intent's
     * context.
     */
    public Download_WhatsappActivity activity;

    /**
     * Sets the builder's public fields one at a time, then builds the dialog and shows it; OK goes
     * to a listener bound to this activity, Cancel to the shared dismiss listener.
     */
    public void showOpenWhatsappDialog(View view) {
        // confirmation dialog shown before redirecting to WhatsApp
        FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(this);
        builder.title = "Open WhatsApp";
        builder.backgroundColor = getResources().getColor(R.color.black);
        builder.message = "We Redirect You on Application !";
        builder.negativeText = "Cancel";
        builder.positiveColor = getResources().getColor(R.color.blue);
        builder.positiveText = "Ok";
        builder.negativeColor = getResources().getColor(R.color.gray);
        builder.animation = AnimationType.POP;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_whatsapp;
        builder.iconVisibility = View.VISIBLE;
        builder.positiveListener = new WhatsappOpenAppListener(this);
        builder.negativeListener = WhatsappDismissListener.INSTANCE;
        builder.build().dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        activity = Download_WhatsappActivity.this;
        Utils.createFileFolder();
        ViewPager pager = findViewById(R.id.viewpager);

        /*viewpager for set fragment */
        pager.setOffscreenPageLimit(2);
        TabLayout tabLayout = findViewById(R.id.tabs);
        ImageView imClose = findViewById(R.id.imBack);
        RelativeLayout openWhatsappLayout = findViewById(R.id.LLOpenWhatsapp);

        // With this behaviour only the fragment on screen reaches RESUMED; the other page's
        // fragment is held at STARTED.
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        WhatsappImageStatusFragment whatsappImageStatusFragment = new WhatsappImageStatusFragment();
        String tag1 = getResources().getString(R.string.images);
        // fragments and strings are parallel lists, so each fragment and its title must be added
        // together in the same order: position 0 is images, position 1 is videos.
        adapter.fragments.add(whatsappImageStatusFragment);
        adapter.strings.add(tag1);

        WhatsappVideoStatusFragment whatsappVideoStatusFragment = new WhatsappVideoStatusFragment();
        String tag2 = getResources().getString(R.string.videos);
        adapter.fragments.add(whatsappVideoStatusFragment);
        adapter.strings.add(tag2);

        pager.setAdapter(adapter);
        // This replaces the limit of 2 set above; with only two pages, a limit of 1 still keeps
        // the off-screen page alive.
        pager.setOffscreenPageLimit(1);
        // Creates one tab per adapter page and takes each tab's text from getPageTitle, so it has
        // to come after setAdapter.
        tabLayout.setupWithViewPager(pager);

        //close activity
        imClose.setOnClickListener(new WhatsappBackClickListener(this));


        //open the whatsapp application
        openWhatsappLayout.setOnClickListener(new WhatsappOpenAppClickListener(this));

        // make divider on tabs
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(FIRST_TAB_INDEX);
        // Child 0 of the TabLayout is the strip that holds the tab views; SHOW_DIVIDER_MIDDLE
        // draws dividers only between tabs, so two tabs get one divider.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.blue));
        // The 1x1 size gives the divider an intrinsic width of one pixel; the padding then insets
        // it 10 px from the top and bottom.
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);

        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved-status Intent goes to BaseActivity's showInterstitial rather than
                // straight to startActivity.
                showInterstitial(new Intent(activity, WASavedImageVideoActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = Download_WhatsappActivity.this;
    }

    /**
     * Keeps fragments and titles in two parallel lists that callers fill before setAdapter; the
     * page count comes from fragments alone, so a missing title makes getPageTitle throw
     * IndexOutOfBoundsException.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> strings = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager, int behaviorResumeOnlyCurrentFragment) {
            super(fragmentManager, behaviorResumeOnlyCurrentFragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreate, not a new one; FragmentPagerAdapter calls
            // this only when the FragmentManager has no fragment for that position yet.
            return fragments.get(position);
        }
    }
}
