/*
 * Downloads one story item through Utils.startDownload, using the adapter's context and a fixed
 * Utils directory. The file is named after the item's id. A video item takes the first video
 * version's URL and saves as .mp4. Any other item takes the first image candidate's URL and saves
 * as .png.
 */
package app.story.adapters;

import android.view.View;

import com.drasavik.allvideovpn.download_model.story.ItemModel;
import com.drasavik.allvideovpn.download_util.Utils;

public class StoryDownloadListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ItemModel item;

    public StoryDownloadListener(InstaStoryAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String url;
        // media type 2 is a video
        if (item.getMedia_type() == 2) {
            // get(0) is called without a size check, so an empty list throws. An id of "123" gives
            // "story_123.mp4", and downloading the same item twice reuses that name.
            url = item.getVideo_versions().get(0).getUrl();
            Utils.startDownload(url, Utils.RootDirectoryInsta, adapter.context, "story_" + item.getId() + ".mp4");
        } else {
            url = item.getImage_versions2().getCandidates().get(0).getUrl();
            Utils.startDownload(url, Utils.RootDirectoryInsta, adapter.context, "story_" + item.getId() + ".png");
        }
    }
}
