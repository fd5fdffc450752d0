/*
 * Keeps the activity's currentPosition equal to the page the ViewPager has selected. The share and
 * delete listeners read that field to pick their file. Scroll progress and scroll-state callbacks
 * are ignored.
 */
package app.download.listeners;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;

public class FullViewPageListener implements ViewPager.OnPageChangeListener {
    public final Download_FullViewActivity activity;

    public FullViewPageListener(Download_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only this callback changes the shared position, so the other listeners see a new index
        // only after a page is selected.
        activity.currentPosition = position;
        System.out.println("Current position==" + activity.currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
