/*
 * Downloads the first attachment of one story node through Utils.startDownload, using the
 * adapter's context and a fixed Utils directory. If __typename is "Video" in any letter case, it
 * downloads the HD playable URL as an .mp4. Otherwise it downloads the preview image URI as a
 * .png.
 */
package app.story.adapters;

import android.view.View;

import com.drasavik.allvideovpn.download_model.FBStoryModel.NodeModel;
import com.drasavik.allvideovpn.download_util.Utils;

public class FbStoryDownloadListener implements View.OnClickListener {
    public final FbStoryAdapter adapter;
    public final NodeModel item;

    public FbStoryDownloadListener(FbStoryAdapter adapter, NodeModel nodeModel) {
        this.adapter = adapter;
        this.item = nodeModel;
    }

    @Override
    public final void onClick(View view) {
        String path;
        // Nothing here catches exceptions, so an empty attachments list or a missing field throws
        // out of onClick.
        if (item.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
            path = item.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd();
            // The name comes from System.currentTimeMillis(). A clock reading of 12345 gives
            // "fbstory_12345.mp4", so two downloads in the same millisecond get the same name.
            Utils.startDownload(path, Utils.RootDirectoryFacebook, adapter.context, "fbstory_" + System.currentTimeMillis() + ".mp4");
        } else {
            path = item.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString();
            Utils.startDownload(path, Utils.RootDirectoryFacebook, adapter.context, "fbstory_" + System.currentTimeMillis() + ".png");
        }
    }
}
