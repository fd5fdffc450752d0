/*
 * Answers a pull-to-refresh on SavedFilesFragment by calling loadFiles and only then clearing the
 * refreshing flag, so the spinner stops after the new list is in place.
 */
package app.gallery.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SavedFilesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedFilesFragment fragment;

    public SavedFilesRefreshListener(SavedFilesFragment savedFilesFragment) {
        this.fragment = savedFilesFragment;
    }

    @Override
    public final void onRefresh() {
        // loadFiles lists the folder again and rebuilds the adapter; the spinner is cleared here.
        fragment.loadFiles();
        fragment.swipeRefresh.setRefreshing(false);
    }
}
