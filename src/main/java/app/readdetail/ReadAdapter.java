/*
 * Binds reading tasks (ReadBean) to list rows: an icon whose colour cycles through five by
 * position, the title, a progress count, a description, and a reward button whose background and
 * text follow the task's status. Row clicks go through a ReadClickListener that reports the bound
 * position to the callback set with setOnItemClickListener. refresh redraws every row after the
 * caller has changed the items list in place.
 */
package app.readdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AppConfig;

import com.bumptech.glide.Glide;
import com.reader.R;
import com.garvetix.read.bean.ReadBean;

import java.util.List;

public class ReadAdapter extends RecyclerView.Adapter<ReadAdapter.ReadViewHolder> {

    public List<ReadBean> items;

    public ReadAdapter(List<ReadBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReadViewHolder holder, int position) {
        ReadBean item = items.get(position);

        // Icon colour repeats every five rows: positions 0, 5 and 10 get green, 1 and 6 red, and
        // so on, independent of the item's data.
        switch (position % 5) {
            case 0:
                Glide.with(holder.icon.getContext()).load(R.drawable.candy_green).into(holder.icon);
                break;
            case 1:
                Glide.with(holder.icon.getContext()).load(R.drawable.candy_red).into(holder.icon);
                break;
            case 2:
                Glide.with(holder.icon.getContext()).load(R.drawable.candy_blue).into(holder.icon);
                break;
            case 3:
                Glide.with(holder.icon.getContext()).load(R.drawable.candy_yellow).into(holder.icon);
                break;
            case 4:
                Glide.with(holder.icon.getContext()).load(R.drawable.candy_purple).into(holder.icon);
                break;
        }

        holder.title.setText(item.title);
        // Shows user_count over read_count; for example user_count 2 and read_count 5 give 进度2/5.
        holder.progress.setText("进度" + item.user_count + "/" + item.read_count);
        // This text is always replaced by one of the status branches below, which set the final
        // label.
        holder.gold.setText("+" + item.gold + AppConfig.getRewardName());

        holder.desc.setText(String.format("阅读%d篇可领取", item.read_count));

        // status 1 shows a red 可领取 label, 0 a yellow button with the reward amount, and any other
        // value a grey 已领取 label.
        if (item.status == 1) {
            holder.gold.setBackgroundResource(R.drawable.btn_read_state_red);
            holder.gold.setTextColor(holder.gold.getResources().getColor(R.color.white));
            holder.gold.setText("可领取");
        }else if (item.status == 0) {
            holder.gold.setBackgroundResource(R.drawable.btn_read_state_yell);
            holder.gold.setTextColor(holder.gold.getResources().getColor(R.color.white));
            holder.gold.setText("+" + item.gold + AppConfig.getRewardName());
        } else {
            holder.gold.setBackgroundResource(R.drawable.btn_read_state_gary);
            holder.gold.setTextColor(holder.gold.getResources().getColor(R.color.white));
            holder.gold.setText("已领取");
        }

        // Position is fixed at bind time, so after changing items, call refresh for clicks to map
        // to the new indexes.
        holder.itemView.setOnClickListener(new ReadClickListener(this, position));
    }

    /**
     * Redraws the list after its items changed.
     */
    public void refresh() {
        // Rebinds all rows without item animations, since notifyDataSetChanged reports no specific
        // changed range.
        notifyDataSetChanged();
    }

    @Override
    public ReadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_read, parent, false);
        return new ReadViewHolder(view);
    }

    class ReadViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView progress;
        public TextView gold;
        public TextView desc;

        public ReadViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_read);
            title = itemView.findViewById(R.id.tv_title);
            progress = itemView.findViewById(R.id.tv_progress);
            gold = itemView.findViewById(R.id.tv_gold);
            desc = itemView.findViewById(R.id.tv_desc);
        }
    }


    /**
     * Read at click time by ReadClickListener; while it is null, row taps are ignored.
     */
    public OnReadClickListener listener;

    public void setOnItemClickListener(OnReadClickListener listener) {
        this.listener = listener;
    }

    public interface OnReadClickListener {
        void onItemClick(int position);
    }
}
