/*
 * Keeps the rows in one list and may append a single extra footer row whose text and spinner
 * reflect the paging state. getCount decides whether that row exists, from state and from hook
 * methods a subclass can override. getView passes data positions to getRealView and the position
 * past the data to a footer view that is built once and reused. Mutators change the list and call
 * notifyDataSetChanged, but setState alone does not refresh the view.
 */
package com.zennorix.health.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器：数据列表，以及列表末尾的状态行（加载中/已全部加载/暂无数据/加载失败）。
 * 子类实现 getRealView 或 getItemView 之一；items、data、dataList、datas、mData、mDatas 是同一个列表。
 */
public class BaseListAdapter<T> extends BaseAdapter {

    public static final int STATE_EMPTY_ITEM = 0;
    public static final int STATE_LOAD_MORE = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_LESS_ONE_PAGE = 4;
    public static final int STATE_NETWORK_ERROR = 5;

    protected final List<T> items = new ArrayList<T>();
    /**
     * All six fields point to the same list object, so a change through any one of them is a
     * change to all.
     */
    protected final List<T> data = items;
    protected final List<T> dataList = items;
    protected final List<T> datas = items;
    protected final List<T> mData = items;
    protected final List<T> mDatas = items;

    protected Context context;
    protected Context mContext;
    protected Context baseContext;
    protected LayoutInflater mInflater;

    /**
     * The default state adds no footer row, so a new adapter shows only its data.
     */
    protected int state = STATE_LESS_ONE_PAGE;
    private String noDataText = "暂无数据";
    private View footerView;

    // ---------------- 子类可改的开关 ----------------

    protected boolean isFooterEnabled() {
        return true;
    }

    protected boolean hasFooter() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    protected boolean canLoadMore() {
        return true;
    }

    protected boolean isHeaderEnabled() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isSelectable() {
        return true;
    }

    /**
     * All five hooks must return true; if any one returns false, the footer row is gone in every
     * state.
     */
    private boolean footerShown() {
        return isFooterEnabled() && hasFooter() && isLoadMoreEnabled() && isPagingEnabled() && canLoadMore();
    }

    // ---------------- 状态 ----------------

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Does not call notifyDataSetChanged, so the footer and row count change only on the next
        // refresh.
        this.state = state;
    }

    public void setLoadState(int state) {
        setState(state);
    }

    public void setFooterViewLoading() {
        setState(STATE_LOAD_MORE);
        notifyDataSetChanged();
    }

    public void setFooterLoading() {
        setFooterViewLoading();
    }

    public void setNoDataText(int resId) {
        // Clearing the text lets the resource id take effect in the footer from then on.
        noDataText = null;
        noDataRes = resId;
    }

    public void setEmptyText(int resId) {
        setNoDataText(resId);
    }

    private int noDataRes;

    // ---------------- 数据 ----------------

    public List<T> getData() {
        return items;
    }

    public void setData(List<T> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show here; null just empties it.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        // position must be in 0..size, or List.add throws IndexOutOfBoundsException.
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        addItem(position, item);
    }

    public void removeItem(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public int getDataSize() {
        return items.size();
    }

    public int getDataCount() {
        return items.size();
    }

    public T getItemAt(int position) {
        // Positions outside the data, such as the footer row, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public T getItemData(int position) {
        return getItemAt(position);
    }

    public T getDataItem(int position) {
        return getItemAt(position);
    }

    // ---------------- BaseAdapter ----------------

    @Override
    public int getCount() {
        if (!footerShown()) {
            return items.size();
        }
        // Example with 10 items: EMPTY_ITEM, LOAD_MORE, NO_MORE or NETWORK_ERROR gives 11, NO_DATA
        // gives 1 whatever the list holds, and LESS_ONE_PAGE or any other value gives 10.
        switch (state) {
            case STATE_EMPTY_ITEM:
            case STATE_LOAD_MORE:
            case STATE_NO_MORE:
            case STATE_NETWORK_ERROR:
                return items.size() + 1;
            case STATE_NO_DATA:
                return 1;
            default:
                return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are inserted or removed above.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer row and any position past the data can't be clicked.
        return position < items.size() && isSelectable();
    }

    public LayoutInflater getInflater(Context context) {
        // The inflater comes from the first context passed and is reused whatever context later
        // calls give.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }
        return mInflater;
    }

    public LayoutInflater getLayoutInflater(Context context) {
        return getInflater(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // context, mContext and baseContext are all taken together from the first parent seen.
        if (context == null) {
            context = parent.getContext();
            mContext = context;
            baseContext = context;
        }
        if (position < items.size()) {
            // The footer is the same view for every footer position, so ListView may offer it back
            // as a recycled view for a data row; passing it on would make the row code reuse it.
            if (convertView != null && convertView == footerView) {
                convertView = null;
            }
            return getRealView(position, convertView, parent);
        }
        return getFooterView(parent);
    }

    protected View getRealView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Reached only when a subclass overrides neither getRealView nor getItemView.
        throw new IllegalStateException(getClass().getName() + " shows no row view");
    }

    public View getFooterView() {
        return footerView;
    }

    private View getFooterView(ViewGroup parent) {
        // Built once, with a spinner and a text view that are found again by their android ids;
        // later calls only update them for the current state.
        if (footerView == null) {
            LinearLayout footer = new LinearLayout(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            footer.setPadding(pad, pad, pad, pad);
            ProgressBar progress = new ProgressBar(parent.getContext());
            progress.setId(android.R.id.progress);
            footer.addView(progress, new LinearLayout.LayoutParams((int) (pad * 1.6), (int) (pad * 1.6)));
            TextView text = new TextView(parent.getContext());
            text.setId(android.R.id.text1);
            text.setPadding(pad, 0, 0, 0);
            footer.addView(text);
            footerView = footer;
        }
        ProgressBar progress = (ProgressBar) footerView.findViewById(android.R.id.progress);
        TextView text = (TextView) footerView.findViewById(android.R.id.text1);
        progress.setVisibility(state == STATE_LOAD_MORE ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_LOAD_MORE:
                text.setText("加载中…");
                break;
            case STATE_NO_MORE:
                text.setText("已加载全部");
                break;
            case STATE_NETWORK_ERROR:
                text.setText("加载失败，请稍后重试");
                break;
            default:
                // This case covers EMPTY_ITEM and NO_DATA; a resource id set through setNoDataText
                // replaces the default text.
                if (noDataText == null && noDataRes != 0) {
                    text.setText(noDataRes);
                } else {
                    text.setText(noDataText);
                }
                break;
        }
        return footerView;
    }
}
