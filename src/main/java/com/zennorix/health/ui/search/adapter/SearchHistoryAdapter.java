/*
 * Backs a ListView of search-history strings, inflating one row per entry and routing taps to a
 * Host. getView reuses rows through a view holder kept in each row's tag, so every per-row
 * property it changes is set on both branches to undo what a recycled row carried. A row whose
 * text equals AppConstants.CLEAR_HISTORY_LABEL acts as the clear button and calls
 * Host.clearHistory; any other row calls Host.search with its text. updateItems swaps in a whole
 * new list and asks the ListView to redraw.
 */
package com.zennorix.health.ui.search.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    /**
     * The screen that shows the list: a keyword row runs its search, the clear row its clearHistory.
     */
    public interface Host {
        void search(String keyword);

        void clearHistory();
    }

    private Context context;
    private Host fragment;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, so the caller and this adapter see the same entries
     * until updateItems replaces it.
     */
    private List<String> items;
    private int layoutId;

    public SearchHistoryAdapter(Context context, Host fragment, List<String> history, int layoutId) {
        this.fragment = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = history;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView;
        SearchHistoryViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the root's layout params are not resolved against the
            // ListView.
            convertView = this.inflater.inflate(this.layoutId, null);
            holder = new SearchHistoryViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_search_history_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_search_history_icon);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holder);
        } else {
            convertView = view;
            holder = (SearchHistoryViewHolder) view.getTag();
        }
        // Final so the click listener below captures this binding's keyword; the listener is
        // replaced on every bind, so a recycled row never keeps an older keyword.
        final String keyword = this.items.get(position);
        holder.titleText.setText(keyword);
        // The clear row is centred and has no icon.
        if (StringUtils.isEqual(AppConstants.CLEAR_HISTORY_LABEL, keyword)) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            // Recycled rows may still carry the clear-row state, so the keyword rows reset it.
            holder.titleText.setGravity(Gravity.CENTER_VERTICAL);
            holder.iconView.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (StringUtils.isEqual(AppConstants.CLEAR_HISTORY_LABEL, keyword)) {
                    SearchHistoryAdapter.this.fragment.clearHistory();
                } else {
                    SearchHistoryAdapter.this.fragment.search(keyword);
                }
            }
        });
        // Only the last row hides its divider; when a fragment has appended the clear label, that
        // row is the clear row. Example: 3 keywords plus the label give size 4, so position 3
        // hides the line.
        if (position == this.items.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Replaces the reference rather than the contents, so a caller that reassigns its own list
     * must pass the new one here for the rows to follow it.
     */
    public void updateItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Stored in each row's tag on first inflation, so the findViewById lookups run once per row
     * view rather than on every bind.
     */
    static class SearchHistoryViewHolder {
        public TextView titleText;
        public ImageView iconView;
        public View bottomLine;
    }
}
