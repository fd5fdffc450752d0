/*
 * RecyclerView adapter that lists story owners. Each row shows the name from story_bucket_owner
 * and a Glide-loaded profile picture from owner.profile_picture.uri. Tapping a row's story layout
 * goes through UserItemClickListener to the UserStoryListener given in the constructor. That call
 * passes the row's position and its NodeModel. The inflater is created once and reused.
 */
package app.story.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.UserStoryListener;

import com.bumptech.glide.Glide;
import com.drasavik.allvideovpn.download_model.FBStoryModel.NodeModel;
import com.vpnvideo.allvideodownloader.withvpn.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FbUserAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Context context;
    public UserStoryListener listener;
    public ArrayList<NodeModel> items;
    /**
     * The last inflated row. onCreateViewHolder sets it, and the holder constructor's super call
     * reads it.
     */
    public View inflatedView;

    public FbUserAdapter(Context context, ArrayList<NodeModel> items, UserStoryListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        inflatedView = this.inflater.inflate(R.layout.item_user_list, parent, false);
        return new FbUserViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FbUserViewHolder fbUserViewHolder = (FbUserViewHolder) holder;
        NodeModel node = this.items.get(position);
        // There is no try here, so a missing name, owner or profile_picture field throws while the
        // row is being bound.
        fbUserViewHolder.realName.setText(node.getNodeDataModel().getStory_bucket_owner().get("name").getAsString());
        Glide.with(this.context).load(node.getNodeDataModel().getOwner().getAsJsonObject("profile_picture").get("uri").getAsString()).thumbnail(0.2f).into(fbUserViewHolder.profileImage);
        // The position is captured at bind time. If items move without a rebind, the click reports
        // the old index.
        fbUserViewHolder.storyLayout.setOnClickListener(new UserItemClickListener(FbUserAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class FbUserViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run after super() has returned, so itemView is already set when
         * findViewById is called.
         */
        public RelativeLayout storyLayout = itemView.findViewById(R.id.RLStoryLayout);
        public TextView realName = itemView.findViewById(R.id.real_name);
        public CircleImageView profileImage = itemView.findViewById(R.id.story_pc);

        public FbUserViewHolder(View view) {
            // the adapter keeps the last inflated row view
            super(FbUserAdapter.this.inflatedView);
            FbUserAdapter.this.inflatedView = view;
        }
    }
}
