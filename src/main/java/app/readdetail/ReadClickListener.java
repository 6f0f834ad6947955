/*
 * Row click handler for the reading list: passes the position captured at bind time to the
 * adapter's current listener, doing nothing while none is set.
 */
package app.readdetail;

import android.view.View;

public class ReadClickListener implements View.OnClickListener {
    public final int position;
    public final ReadAdapter adapter;

    public ReadClickListener(ReadAdapter adapter, int position) {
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
