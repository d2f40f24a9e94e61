/*
 * Serves a list of items to a RecyclerView and can add one footer row that shows a loading status
 * below the items. The items list, the mode bits and the footer state together decide the row
 * count, the view type and what the footer shows. Item rows are built and bound through chains of
 * overridable hooks. Click and long-click listeners are attached once per holder when it is
 * created and report the holder's adapter position at the time of the click.
 */
package com.zennorix.health.base.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.core.BaseAppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 列表适配器：数据列表、点击回调，以及按 mode 显示的“加载更多”底部行。
 * mode 为 2（或含 2）时在列表末尾有一行底部状态（setState）。
 * 子类只需实现一种建行/绑定的钩子，默认实现依次转给下一种写法。
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only bit 2 of mode is read in this class, so modes 2 (ONLY_FOOTER) and 3
     * (BOTH_HEADER_FOOTER) add the footer row, and modes 0 and 1 do not.
     */
    public static final int NEITHER = 0;
    public static final int ONLY_HEADER = 1;
    public static final int ONLY_FOOTER = 2;
    public static final int BOTH_HEADER_FOOTER = 3;

    public static final int VIEW_TYPE_NORMAL = 0;
    /**
     * The footer type is -2 so it stays apart from VIEW_TYPE_NORMAL. A subclass that adds its own
     * view types should avoid -2.
     */
    public static final int VIEW_TYPE_FOOTER = -2;

    /** 底部行状态 */
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_LOAD_MORE = 2;
    public static final int STATE_INVALID_NETWORK = 3;
    public static final int STATE_HIDE = 5;
    public static final int STATE_REFRESHING = 6;
    public static final int STATE_LOAD_ERROR = 7;
    public static final int STATE_LOADING = 8;

    /**
     * The list is final, and getItems returns it directly. Changes made through that reference are
     * not announced to the RecyclerView until some notify call runs.
     */
    protected final List<T> items = new ArrayList<T>();
    protected Context context;
    protected Context mContext;
    protected LayoutInflater inflater;
    protected LayoutInflater mInflater;
    /** 已读记录 */
    protected BaseAppContext.ConfigCache configCache;
    /**
     * The second constructor stores one cache object in configCache, readStateMap and
     * recyclerAdapter. With the first constructor, all three stay null.
     */
    protected BaseAppContext.ConfigCache readStateMap;
    protected BaseAppContext.ConfigCache recyclerAdapter;
    protected int headerCount = 0;
    protected final int mode;
    /**
     * FooterViewHolder.bind reads this value. It starts as STATE_HIDE, so an enabled footer shows
     * no text until setState is called. STATE_HIDE and any value without a label hide the text.
     */
    private int state = STATE_HIDE;

    private ItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position, long itemId);

        /** 图片格子的点击（如发帖时选中的图片） */
        default void onImageItemClick(View view, int position, long itemId) {
            onItemClick(view, position, itemId);
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, long itemId);
    }

    /**
     * The context and the inflater are each stored under two field names, so subclasses can use
     * either name.
     */
    public BaseRecyclerAdapter(Context context, int mode) {
        this.context = context;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mInflater = inflater;
        this.mode = mode;
    }

    public BaseRecyclerAdapter(Context context, int mode, BaseAppContext.ConfigCache cache) {
        this(context, mode);
        this.configCache = cache;
        this.readStateMap = cache;
        this.recyclerAdapter = cache;
    }

    // ---------------- 数据 ----------------

    public List<T> getItems() {
        return items;
    }

    /**
     * Out-of-range positions, including the footer's position, give null. For example, with 3
     * items the footer is at position 3, so getItem(3) returns null.
     */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * The list is cleared and then refilled, so the adapter keeps its own list and not the
     * caller's. Passing null leaves the list empty.
     */
    public void setItems(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void resetItems(List<T> data) {
        setItems(data);
    }

    public void addAll(List<T> data) {
        // A null or empty batch changes nothing and sends no notification.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Out-of-range positions are ignored. notifyItemRemoved lets the RecyclerView animate the
        // removal, and every later row moves up by one.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void remove(T item) {
        // indexOf compares with equals, so only the first matching item is removed.
        int position = items.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    // ---------------- 底部行 ----------------

    protected boolean isFooterEnabled() {
        // Reads bit 2 of mode. With mode 3, 3 & 2 = 2, so the footer is on.
        return (mode & ONLY_FOOTER) != 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state, boolean update) {
        this.state = state;
        // With update false, the new state is only stored and appears the next time the footer is
        // bound. The footer is always the last row: with 4 items the count is 5, so row 4 is
        // refreshed.
        if (update && isFooterEnabled()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 items with the footer on give a count of 5; with it off, 4.
        return items.size() + (isFooterEnabled() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position items.size(), right after the last item.
        return isFooterEnabled() && position == items.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
    }

    // ---------------- 点击 ----------------

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    // ---------------- 建行与绑定 ----------------

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer view is built in code as a centred, full-width TextView. The 12dp padding
        // scales with screen density: at density 2 it becomes 24 pixels.
        if (viewType == VIEW_TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(footer);
        }
        // Listeners are attached here, once per holder, and not in each bind. Because of this,
        // they must look up the position when the click happens.
        final RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reflects moves and removals since the holder was bound. It
                // gives NO_POSITION while the row is being removed, and such clicks are dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position, getItemId(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemLongClickListener.onItemLongClick(v, position, getItemId(position));
                    // Returning true consumes the long press so no click follows. With no
                    // listener, returning false lets the normal click handling continue.
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // createItemViewHolder calls onCreateItemViewHolder, which calls
        // onCreateDefaultViewHolder. A subclass overrides any one of these. If none is overridden,
        // the last one throws.
        return onCreateItemViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder for type " + viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is recognised by its holder class. The footer never reaches the item hooks,
        // which is why items.get below receives only positions below items.size().
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(state);
            return;
        }
        onBindDefaultViewHolder(holder, items.get(position), position);
    }

    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        // Binding passes down five hooks, ending in convert, which does nothing by default. A
        // subclass overrides whichever one it prefers.
        onBindViewHolder(holder, item, position);
    }

    protected void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(RecyclerView.ViewHolder holder, T item, int position) {
        bindViewHolder(holder, item, position);
    }

    protected void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    protected void convert(RecyclerView.ViewHolder holder, T item, int position) {
    }

    /** 底部行：按状态显示文字或隐藏 */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(TextView view) {
            super(view);
        }

        /**
         * Loading and refreshing share one label. A null label sets the view to GONE, so the row
         * takes no space but is still counted in getItemCount.
         */
        void bind(int state) {
            TextView text = (TextView) itemView;
            String label;
            switch (state) {
                case STATE_NO_MORE:
                    label = "没有更多数据了";
                    break;
                case STATE_LOAD_MORE:
                    label = "上拉加载更多";
                    break;
                case STATE_INVALID_NETWORK:
                    label = "网络不给力";
                    break;
                case STATE_LOAD_ERROR:
                    label = "加载失败，请重试";
                    break;
                case STATE_LOADING:
                case STATE_REFRESHING:
                    label = "正在加载…";
                    break;
                default:
                    label = null;
                    break;
            }
            text.setText(label);
            text.setVisibility(label == null ? View.GONE : View.VISIBLE);
        }
    }
}
