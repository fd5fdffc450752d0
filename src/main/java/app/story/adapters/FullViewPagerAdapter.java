/*
 * ViewPager adapter that builds one full-screen page per file. Each page has a Glide-loaded image,
 * a play button for names ending in ".mp4", a share button and a delete button. The play button
 * opens SaveVideoOpenActivity with the file path as "PathVideo". The delete button removes the
 * file from disk and, only on success, calls activity.onFileDeleted with that page's index.
 * saveState returns null and restoreState ignores its input, so this adapter keeps nothing across
 * recreation.
 */
package app.story.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;
import com.drasavik.allvideovpn.download_util.Utils;
import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.io.File;
import java.util.ArrayList;

public class FullViewPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater;
    public Download_FullViewActivity activity;

    public FullViewPagerAdapter(Context context, ArrayList<File> files, Download_FullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        // The inflater comes from the constructor's context and is reused for every page.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int n, Object object) {
        // The object here is the page view that instantiateItem returned, so it can be removed
        // from the container directly.
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list gives no pages, and a null list throws.
        return this.files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int n) {

        // attachToRoot is false because the view is added to the container explicitly a few lines
        // below.
        View inflate = this.inflater.inflate(R.layout.slidingimages_layout, viewGroup, false);

        ImageView playButton = inflate.findViewById(R.id.im_vpPlay);
        ImageView shareButton = inflate.findViewById(R.id.im_share);
        ImageView deleteButton = inflate.findViewById(R.id.im_delete);

        Glide.with(this.context).load(this.files.get(n).getPath()).into((ImageView) inflate.findViewById(R.id.im_fullViewImage));
        viewGroup.addView(inflate, 0);


        // The name's ending is compared case-sensitively. A name without a dot is no video.
        if (files.get(n).getName().endsWith(".mp4")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        // n is fixed when the page is built. The click handlers therefore point at the right file
        // only while files keeps that order, and rebuilding the pages refreshes the index.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(context, SaveVideoOpenActivity.class);
                intent.putExtra("PathVideo", files.get(n).getPath());
                context.startActivity(intent);
            }
        });

        // This deletes without asking for confirmation. When delete() returns false, nothing else
        // happens.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (files.get(n).delete()) {
                    activity.onFileDeleted(n);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same extension check as the play button.
                if (files.get(n).getName().endsWith(".mp4")) {
                    Utils.shareVideo(context, files.get(n).getPath());
                } else {
                    Utils.shareImage(context, files.get(n).getPath());
                }
            }
        });
        return inflate;
    }

    // POSITION_NONE, so pages are recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only if it is the exact view returned from instantiateItem,
        // because View does not override equals.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // null tells ViewPager there is no adapter state to save.
        return null;
    }
}
