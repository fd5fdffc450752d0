/*
 * Opens SaveVideoOpenActivity for one story node. It passes the first attachment's HD playable URL
 * as the "PathVideo" extra and starts the activity from the adapter's context.
 */
package app.story.adapters;

import android.content.Intent;
import android.view.View;

import com.drasavik.allvideovpn.download_model.FBStoryModel.NodeModel;
import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;

public class FbStoryOpenListener implements View.OnClickListener {
    public final FbStoryAdapter adapter;
    public final NodeModel model;

    public FbStoryOpenListener(FbStoryAdapter adapter, NodeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SaveVideoOpenActivity.class);
        // The URL is read at click time, with no catch, so the node's attachment fields must still
        // be present when the button is pressed.
        intent.putExtra("PathVideo", model.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());
        adapter.context.startActivity(intent);
    }
}
