/*
 * Binds each ItemModel to a row with a thumbnail and two buttons. Play shows only for media type
 * 2, and download shows for every item. Each button gets its own listener, built with this adapter
 * and the row's item. Thumbnails load through Glide from the first image candidate.
 */
package app.story.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.allvideovpn.download_model.story.ItemModel;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.util.ArrayList;

/**
 * Lists Instagram story items. Each row shows the item's first image, a play button for videos and
 * a download button.
 */
public class InstaStoryAdapter extends RecyclerView.Adapter<InstaStoryAdapter.StoryViewHolder> {
    public Context context;
    public ArrayList<ItemModel> items;

    public InstaStoryAdapter(Context context, ArrayList<ItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_insta_story, parent, false));
    }

    @Override
    public void onBindViewHolder(StoryViewHolder holder, int position) {
        ItemModel item = items.get(position);
        // media type 2 is a video: only videos can be played
        holder.playButton.setVisibility(item.getMedia_type() == 2 ? View.VISIBLE : View.GONE);
        // The play listener is set even when the button is GONE; a GONE view receives no taps.
        holder.playButton.setOnClickListener(new StoryOpenListener(this, item));
        holder.downloadButton.setOnClickListener(new StoryDownloadListener(this, item));
        // The first candidate is read without a check, so every item needs image_versions2 with at
        // least one candidate. thumbnail(0.2f) shows a copy at a fifth of the size while the full
        // image loads.
        Glide.with(context).load(item.getImage_versions2().getCandidates().get(0).getUrl()).thumbnail(0.2f).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the three views once when a row is inflated, so binding does no findViewById.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView playButton;
        public TextView downloadButton;

        public StoryViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.pcw);
            playButton = view.findViewById(R.id.tv_play);
            downloadButton = view.findViewById(R.id.tv_download);
        }
    }
}
