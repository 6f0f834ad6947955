/*
 * Shows a list of hot-word strings in a RecyclerView, one inflated row per word. Each bound row
 * gets a new click listener carrying its position, which forwards to whatever callback was set
 * with setOnItemClickListener; with none set, taps do nothing.
 */
package app.readdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.reader.R;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.HotWordViewHolder> {
    public List<String> words;

    public HotWordAdapter(List<String> words) {
        this.words = words;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    /**
     * Replaces only the list reference; the caller must notify the adapter itself, since no change
     * notification is sent here.
     */
    public void setData(List<String> words) {
        this.words = words;
    }

    @Override
    public HotWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_word, parent, false);
        return new HotWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotWordAdapter.HotWordViewHolder holder, int position) {
        String word = words.get(position);
        holder.text.setText(word);

        // The listener captures the position at bind time, so rows must be rebound after the data
        // changes for clicks to report current indexes.
        holder.itemView.setOnClickListener(new HotWordClickListener(this, position));
    }

    class HotWordViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public HotWordViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.tv_hot_word);
        }
    }

    public OnHotWordClickListener listener;

    public void setOnItemClickListener(OnHotWordClickListener listener) {
        this.listener = listener;
    }

    public interface OnHotWordClickListener {
        void onItemClick(int position);
    }
}
