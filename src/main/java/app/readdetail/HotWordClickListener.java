/*
 * Row click handler for the hot-word list: reports its bound position to the adapter's listener,
 * read at click time, so a listener set after binding still gets the tap.
 */
package app.readdetail;

import android.view.View;

public class HotWordClickListener implements View.OnClickListener {
    public final int position;
    public final HotWordAdapter adapter;

    public HotWordClickListener(HotWordAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
