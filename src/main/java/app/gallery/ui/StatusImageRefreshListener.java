/*
 * On a swipe, gives the fragment a new empty status list, reloads it through loadStatuses, then
 * stops the spinner.
 */
package app.gallery.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class StatusImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappImageStatusFragment fragment;
    @Override
    public final void onRefresh() {
        // loadStatuses only appends, so reusing the old list would duplicate every item.
        fragment.statusItems = new ArrayList<>();
        fragment.loadStatuses();
        fragment.swipeRefresh.setRefreshing(false);
    }

    public StatusImageRefreshListener(WhatsappImageStatusFragment whatsappImageStatusFragment) {
        this.fragment = whatsappImageStatusFragment;
    }

}
