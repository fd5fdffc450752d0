/*
 * Opens SaveVideoOpenActivity from the InstaStoryAdapter's context. It passes the URL of the
 * item's first video version as the "PathVideo" extra.
 */
package app.story.adapters;

import android.content.Intent;
import android.view.View;

import com.drasavik.allvideovpn.download_model.story.ItemModel;
import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;

public class StoryOpenListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ItemModel item;

    public StoryOpenListener(InstaStoryAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SaveVideoOpenActivity.class);
        // The media type is not checked here. get(0) throws IndexOutOfBoundsException if the item
        // has an empty video versions list.
        intent.putExtra("PathVideo", item.getVideo_versions().get(0).getUrl());
        adapter.context.startActivity(intent);
    }
}
