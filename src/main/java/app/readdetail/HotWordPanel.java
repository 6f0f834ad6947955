/*
 * Connects a dialog's hot-word list and close view to a Callback. The constructor looks up
 * rv_hot_word and tv_close in the dialog's content, so setContentView must run first. Tapping a
 * word dismisses the dialog and passes on that word's page address; tapping close dismisses it and
 * calls close.
 */
package app.readdetail;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetix.read.bean.ReadBean;
import com.reader.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Binds the dialog's word list and close control to a Callback; either closes the dialog.
 */
public class HotWordPanel implements HotWordAdapter.OnHotWordClickListener, View.OnClickListener {

    /**
     * Each method is called only after the dialog has been dismissed.
     */
    public interface Callback {
        void onHotWordClick(String url);

        void close();
    }

    public final Dialog dialog;
    public final ReadBean readBean;
    public final Callback callback;

    public HotWordPanel(Dialog dialog, ReadBean readBean, Callback callback) {
        this.dialog = dialog;
        this.readBean = readBean;
        this.callback = callback;
        RecyclerView words = dialog.findViewById(R.id.rv_hot_word);
        // hot_words goes to the adapter as it is, so row positions match its indexes.
        HotWordAdapter adapter = new HotWordAdapter(readBean.hot_words);
        adapter.setOnItemClickListener(this);
        words.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        words.setAdapter(adapter);
        dialog.findViewById(R.id.tv_close).setOnClickListener(this);
    }

    /**
     * A word's page is the task's url followed by the URL-encoded word.
     */
    @Override
    public void onItemClick(int position) {
        dialog.dismiss();
        try {
            // For example, url "s?q=" and word "a b" give "s?q=a+b", because URLEncoder writes a
            // space as +.
            callback.onHotWordClick(readBean.url + URLEncoder.encode(readBean.hot_words.get(position), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this rethrow is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.close();
    }
}
