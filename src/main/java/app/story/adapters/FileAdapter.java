/*
 * Supplies the file rows for NativeAdInterleavedAdapter. It provides the content count, a single
 * content view type, row creation and row binding, and the base class receives the activity and
 * the type. Each row loads its file into a Glide thumbnail and shows a play button for names
 * ending in ".mp4". Both the play button and the whole row report clicks to
 * FileClickListener.onFileClicked with the position and the file.
 */
package app.story.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdInterleavedAdapter;
import app.callbacks.FileClickListener;

import com.bumptech.glide.Glide;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends NativeAdInterleavedAdapter<File> {
    public ArrayList<File> files;
    public Context context;
    public FileClickListener listener;

    public FileAdapter(BaseActivity context, ArrayList<File> files, FileClickListener listener, int type) {
        // type is passed only to the base class. This class never reads it.
        super(context,type);
        this.context = context;
        this.files = files;
        this.listener = listener;

    }


    @Override
    public int getContentViewType(int position) {
        // Every content row reports view type 0, so one holder type serves all files.
        return 0;
    }

    @Override
    public int getContentCount() {
        // The list is read directly, so a null files list throws NullPointerException here. An
        // empty list gives zero content rows.
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_file_view, viewGroup, false);
        return new FileViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

        final FileViewHolder contentHolder = (FileViewHolder) holder;

        // position is the index into files as handed over by the base class. Both click listeners
        // capture it together with the file.
        final File file = files.get(position);
        try {

            // The name's ending is compared case-sensitively, so ".MP4" gets no play button, nor
            // does a name without a dot.
            if (file.getName().endsWith(".mp4")) {
                contentHolder.playButton.setVisibility(View.VISIBLE);
            } else {
                contentHolder.playButton.setVisibility(View.GONE);
            }
            // The play button and the row report the same position and file, so the listener
            // cannot tell which one was tapped.
            contentHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onFileClicked(position, file);
                }
            });

            // Glide loads from the file path. Any failure inside this try is swallowed, so the row
            // stays bound.
            Glide.with(context).load(file.getPath()).into(contentHolder.thumbnail);
        } catch (Exception e) {
        }

        // This is set outside the try, so the row stays clickable even when the try above throws.
        contentHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFileClicked(position, file);
            }
        });
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView playButton, thumbnail;
        public RelativeLayout rowLayout;

        public FileViewHolder(View view) {
            super(view);
            playButton = view.findViewById(R.id.iv_play);
            thumbnail = view.findViewById(R.id.pc);
            rowLayout = view.findViewById(R.id.rl_main);
        }
    }
}
