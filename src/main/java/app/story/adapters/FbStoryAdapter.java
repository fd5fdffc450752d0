/*
 * RecyclerView adapter that shows one row per story node. Each row has a Glide thumbnail from the
 * first attachment's preview image URI, a play button that is visible only when that attachment's
 * __typename is "Video", and a download button. The play button gets an FbStoryOpenListener and
 * the download button gets an FbStoryDownloadListener, each bound to this adapter and the row's
 * item. Both listeners read context from the adapter. The LayoutInflater is created on the first
 * onCreateViewHolder call and reused after that.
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
import com.drasavik.allvideovpn.download_model.FBStoryModel.NodeModel;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.util.ArrayList;

public class FbStoryAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Holds the most recently inflated row view. onCreateViewHolder sets it just before building a
     * holder, and the holder's constructor reads it.
     */
    public View inflatedView;
    public Context context;
    public ArrayList<NodeModel> items;

    public FbStoryAdapter(Context context, ArrayList<NodeModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        inflatedView = this.inflater.inflate(R.layout.items_whatsapp_view, parent, false);
        return new FbStoryViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FbStoryViewHolder fbStoryViewHolder = (FbStoryViewHolder) holder;
        final NodeModel item = this.items.get(position);
        // A missing attachment or JSON field throws inside this try. The play button stays hidden
        // until the type is read, and the thumbnail is cleared when it can't be loaded.
        fbStoryViewHolder.playButton.setVisibility(View.GONE);
        try {
            // equalsIgnoreCase also accepts "video" or "VIDEO". Only the first attachment's type
            // is checked.
            if (item.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
                fbStoryViewHolder.playButton.setVisibility(View.VISIBLE);
            } else {
                fbStoryViewHolder.playButton.setVisibility(View.GONE);
            }
            // If the type lookup above throws, this line is skipped. A recycled holder then keeps
            // the open listener it was given for an earlier item.
            fbStoryViewHolder.playButton.setOnClickListener(new FbStoryOpenListener(FbStoryAdapter.this, item));
            // thumbnail(0.2f) makes Glide first show a copy at one fifth of the full size while
            // the full image loads.
            Glide.with(this.context).load(item.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString()).thumbnail(0.2f).into(fbStoryViewHolder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(this.context).clear(fbStoryViewHolder.thumbnail);
        }
        // This listener is set outside the try, so every row gets one even when its data failed to
        // parse. The click repeats the same lookups with no catch.
        fbStoryViewHolder.downloadButton.setOnClickListener(new FbStoryDownloadListener(FbStoryAdapter.this, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class FbStoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView playButton;
        public ImageView thumbnail;
        public TextView downloadButton;

        public FbStoryViewHolder(View view) {
            // the adapter keeps the last inflated row view
            super(FbStoryAdapter.this.inflatedView);
            // The child views are looked up on the constructor argument. That argument is then
            // stored back into inflatedView after super() has run.
            this.playButton = view.findViewById(R.id.iv_play);
            this.thumbnail = view.findViewById(R.id.pcw);
            this.downloadButton = view.findViewById(R.id.tv_download);
            FbStoryAdapter.this.inflatedView = view;
        }
    }
}
