/*
 * Fills the content hooks of NativeAdInterleavedAdapter with statuses only. It reports their
 * count, gives them the single view type 0 and binds them. bindItem treats its position as an
 * index into statuses, so that position must already leave out the ad rows. Each row loads its
 * file through Glide by path. Its play button opens SaveVideoOpenActivity, and its save button
 * copies the file with a stream loop and reports by toast.
 */
package app.story.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdInterleavedAdapter;

import com.bumptech.glide.Glide;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_model.WhatsappStatusModel;
import com.drasavik.allvideovpn.download_util.Utils;
import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The WhatsApp statuses, with native ads mixed in: a thumbnail, a play button for a video and a
 * button that saves the status into Utils.RootDirectoryWhatsappShow.
 */
public class WhatsappStatusAdapter extends NativeAdInterleavedAdapter<WhatsappStatusModel> {
    public ArrayList<WhatsappStatusModel> statuses;

    /**
     * activity and type go to the base class. bindItem later uses its activity field for Glide,
     * intents and toasts.
     */
    public WhatsappStatusAdapter(BaseActivity activity, ArrayList<WhatsappStatusModel> statuses, int type) {
        super(activity, type);
        // The caller's list is stored as is, not copied, so changes the fragment makes to it show
        // up here.
        this.statuses = statuses;
    }

    @Override
    public int getContentViewType(int position) {
        // Images and videos share view type 0; they differ only in the play button's visibility.
        return 0;
    }

    @Override
    public int getContentCount() {
        return statuses.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_whatsapp_view, viewGroup, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        // final lets the click listeners below capture this row's status. Each bind replaces both
        // listeners, so a recycled holder never keeps an earlier row's file.
        final WhatsappStatusModel status = statuses.get(position);
        // Video is judged by a case-sensitive .mp4 file name.
        boolean video = status.getFilename().endsWith(".mp4");
        statusHolder.playButton.setVisibility(video ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(status.getPath()).into(statusHolder.thumbnail);
        statusHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SaveVideoOpenActivity.class);
                // The path travels under the key "PathVideo", which the receiving activity must
                // use.
                intent.putExtra("PathVideo", status.getPath());
                activity.startActivity(intent);
            }
        });
        statusHolder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The copy keeps the file name, so saving the same status twice overwrites the
                    // first copy. A missing target folder makes FileOutputStream throw, and the
                    // failure toast shows.
                    copy(new File(status.getPath()), new File(Utils.RootDirectoryWhatsappShow, status.getFilename()));
                    Utils.setToast(activity, activity.getString(R.string.status_saved));
                } catch (IOException e) {
                    Utils.setToast(activity, activity.getString(R.string.status_not_saved));
                }
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        // try-with-resources closes both streams, output first, even when the copy fails.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            // At most 8192 bytes go per write. A 20,000-byte file takes at least three reads, for
            // example 8192, 8192 and 3616.
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, which ends the loop. A read into this non-empty
            // buffer never returns 0.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Looks up the three row views once at inflation, so bindItem reuses them for every status
     * bound to this row.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playButton;
        public TextView saveButton;

        public StatusViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.pcw);
            playButton = view.findViewById(R.id.iv_play);
            saveButton = view.findViewById(R.id.tv_download);
        }
    }
}
