/*
 * Callback for a tapped story user, passing the row position and its NodeModel.
 */
package app.callbacks;

import com.drasavik.allvideovpn.download_model.FBStoryModel.NodeModel;

/**
 * Told which user (story bucket) was tapped in the list of users with stories.
 */
public interface UserStoryListener {
    void onUserClicked(int position, NodeModel node);
}
