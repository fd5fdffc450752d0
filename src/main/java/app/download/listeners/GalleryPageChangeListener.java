/*
 * Page-change listener whose three callbacks are all empty; the constructor drops its activity
 * argument, so attaching this listener changes nothing on page moves.
 */
package app.download.listeners;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.allvideovpn.download_activity.Download_GalleryActivity;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener
{
    public GalleryPageChangeListener(Download_GalleryActivity activity) { }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) { }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
