/*
 * Wraps subclass content in a RecyclerView adapter and places native ad rows among it, marking
 * each ad row with view type 1. Subclasses supply the count, view types, holders and binding, all
 * in content positions, and must not use 1 as a view type of their own. getItemCount,
 * getItemViewType and getContentPosition each rebuild the ad layout with a loop, so each call is
 * linear in content size. activity.nativeAd fills ad rows only when nativeMode is 0.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.util.ArrayList;
import java.util.List;

// Inserts a native ad slot after every 8 content items.
public abstract class NativeAdInterleavedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    /**
     * When this is 0, onBindViewHolder fills ad rows through activity.nativeAd. Any other value
     * leaves them as inflated.
     */
    public final int nativeMode;

    public NativeAdInterleavedAdapter(BaseActivity activity, int nativeMode) {
        this.activity = activity;
        this.nativeMode = nativeMode;
    }

    public abstract int getContentCount();

    public abstract int getContentViewType(int position);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.native_ad_container);
        }
    }

    @Override
    public int getItemCount() {
        // itemCount counts content in the current run of 8. An ad is added whenever a run is full
        // before the next item, and a trailing ad is added when the last run is exactly 8. So 20
        // items give 22 rows, 8 items give 9 and 0 items give 0.
        int itemCount = 0;
        int result = 0;
        for (int i = 0; i < getContentCount(); i++) {
            if (itemCount == 8) {
                itemCount = 0;
                result++;
            }
            itemCount++;
        }
        result += getContentCount();
        if (itemCount == 8) {
            result++;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Each ad position is the content index plus the number of ads already placed, which gives
        // 8, 17, 26 and so on: every 9k + 8.
        List<Integer> adList = new ArrayList<>();
        int itemCount = 0;
        for (int i = 0; i < getContentCount(); i++) {
            if (itemCount == 8) {
                itemCount = 0;
                adList.add(i + adList.size());
            }
            itemCount++;
        }
        if (itemCount == 8) {
            adList.add(getContentCount() + adList.size());
        }
        if (adList.contains(position)) {
            return 1;
        } else {
            // Non-ad rows are mapped back to content positions before the subclass is asked for
            // their type.
            return getContentViewType(getContentPosition(position));
        }
    }

    /**
     * Subtracts the ad rows before position, since every ninth loop step counts one. The result
     * equals position - position / 9, so 10 maps to 9 and 18 maps to 16. An ad position maps to
     * the following content index, so it is only passed for non-ad rows here.
     */
    public final int getContentPosition(int position) {
        int itemCount = 0;
        int itemRemoved = 0;
        for (int i = 0; i < position; i++) {
            if (itemCount == 8) {
                itemCount = 0;
                itemRemoved++;
            } else {
                itemCount++;
            }
        }
        return position - itemRemoved;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new NativeAdViewHolder(layoutInflater.inflate(R.layout.item_native_ad, parent, false));
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            if (this.nativeMode == 0) {
                activity.nativeAd(adViewHolder.container);
            }
        } else {
            Log.d("TAG", "onBindViewHolder: " + position + " " + getContentPosition(position) + " " + getItemCount() + " " + getContentCount());
            bindItem(holder, getContentPosition(position));
        }
    }
}
