/*
 * Forwards a row click to the FbUserAdapter's listener through onUserClicked. It passes the stored
 * position and the item at that index.
 */
package app.story.adapters;

import android.view.View;

public class UserItemClickListener implements View.OnClickListener {
    public final FbUserAdapter adapter;
    public final int position;

    public UserItemClickListener(FbUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The item is looked up at click time. If items changed after binding, the index can name
        // another entry or be out of range.
        adapter.listener.onUserClicked(position, adapter.items.get(position));
    }
}
