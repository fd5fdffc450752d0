/*
 * On a swipe, replaces the video fragment's status list with a new empty one, calls loadStatuses,
 * then hides the refresh spinner.
 */
package app.gallery.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class StatusVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappVideoStatusFragment fragment;
    @Override
    public final void onRefresh() {
        fragment.statusItems = new ArrayList<>();
        fragment.loadStatuses();
        fragment.swipeRefresh.setRefreshing(false);
    }

    public StatusVideoRefreshListener(WhatsappVideoStatusFragment whatsappVideoStatusFragment) {
        this.fragment = whatsappVideoStatusFragment;
    }

}
