/*
 * Feeds a RecyclerView with a mixed shop home page built from one list of products, where each
 * product's view mode picks the row layout and holder. getItemViewType reads that mode,
 * createItemViewHolder maps it to a layout, and bindViewHolder fills the holder for the kinds that
 * carry data. A span lookup, set when the adapter is attached, lets a grid give each kind a
 * different width. Top and bottom product cells load their images through ViewBinder, and the
 * search row opens the search screen when tapped.
 */
package com.zennorix.health.ui.shop.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.ViewBinder;
import com.norvivel.core.utils.DeviceUtils;

public class ShopIndexAdapter extends BaseRecyclerAdapter<RespProduct> {

    public ShopIndexAdapter(Context context, int viewMode) {
        super(context, viewMode);
    }

    /**
     * Tells the base adapter to add no footer row.
     */
    @Override
    protected boolean isFooterEnabled() {
        return false;
    }


    /**
     * Sets the view to its parent's width and height (screen width - 80dp) / 2; e.g. 1080px at density 3
     * gives (1080 - 240) / 2 = 420px. The view must already have layout params.
     */
    public static void fitImageToScreen(ImageView view) {
        float margin = DeviceUtils.dpToPx(10 * 8);// 80dip
        float width = DeviceUtils.getScreenWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) ((width - margin) / 2);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }


    @Override
    public int getItemViewType(int position) {
        // The final position takes the base class's type instead of a product's view mode.
        if (position + 1 == getItemCount()) {
            return super.getItemViewType(position);
        }
        return getItem(position).getViewMode();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Types 2, 3, 6 and 7 differ only by layout and get a holder with no fields bound; any
        // type not listed falls back to a BottomViewHolder over the search text layout.
        switch (viewType) {
            case 4:
                viewHolder = new TopViewHolder(inflater.inflate(
                        R.layout.list_cell_shop_index_top, parent, false));
                break;
            case 5:
                viewHolder = new BottomViewHolder(inflater.inflate(
                        R.layout.list_cell_shop_index_list_item, parent, false));
                break;
            case 1:
                viewHolder = new HeaderViewHolder(inflater.inflate(
                        R.layout.s_list_cell_index_header, parent, false));
                break;
            case 8:
                viewHolder = new SearchViewHolder(inflater.inflate(
                        R.layout.list_cell_shop_index_search, parent, false));
                break;
            case 2:
                viewHolder = new BlankViewHolder(inflater.inflate(
                        R.layout.list_cell_blank, parent, false));
                break;
            case 3:
                viewHolder = new BlankViewHolder(inflater.inflate(
                        R.layout.list_cell_blank_white, parent, false));
                break;
            case 6:
                viewHolder = new BlankViewHolder(inflater.inflate(
                        R.layout.s_list_cell_line, parent, false));
                break;
            case 7:
                viewHolder = new BlankViewHolder(inflater.inflate(
                        R.layout.list_cell_search_nothing, parent, false));
                break;
            default:
                viewHolder = new BottomViewHolder(inflater.inflate(
                        R.layout.s_list_cell_search_text, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, RespProduct p, int position) {
        // Switches on the holder's own type, which matches what createItemViewHolder built; types
        // with no case here, including the blank rows, receive no data.
        switch (holder.getItemViewType()) {
            case 1:
                ((HeaderViewHolder) holder).title.setText(p.getName());
                break;
            case 4:
                bindTopViewHolder((TopViewHolder) holder, p, position);
                break;
            case 5:
                bindBottomViewHolder((BottomViewHolder) holder, p);
                break;
            case 8:
                bindSearchViewHolder((SearchViewHolder) holder, p);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The manager is read once at attach time, so it must be set on the RecyclerView before
        // this adapter is; other managers get no span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Type 4 cells take 1 span, type 5 cells take 2 and all others take 4; with
                    // four spans per row, that fits four top cells or two bottom cells, while
                    // every other row fills it.
                    switch (getItemViewType(position)) {
                        case 4:
                            return 1;
                        case 5:
                            return 2;
                        default:
                            return 4;
                    }
                }
            });
        }
    }

    /**
     * Only a click listener is set; the row opens the shop search with fixed arguments and shows
     * no product data.
     */
    private void bindSearchViewHolder(SearchViewHolder holder, RespProduct p) {
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openSearch(context, "shop", "找药品");
            }
        });
    }

    private void bindTopViewHolder(TopViewHolder holder, RespProduct p, int position) {
        ViewBinder.setText(holder.title, p.getName());
        ViewBinder.loadImage(context, holder.image, p.getImage());
    }

    /**
     * The image is resized before loading, so the placeholder and the loaded picture both take the
     * computed height.
     */
    private void bindBottomViewHolder(BottomViewHolder holder, RespProduct p) {
        ViewBinder.setText(holder.name, p.getName());
        ViewBinder.setText(holder.price, p.getFPrice());
        fitImageToScreen(holder.image);
        ViewBinder.loadImageWithPlaceholder(context, holder.image, p.getImage(), R.drawable.image_no);
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView title;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_img)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_price)
        TextView price;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used for the plain layouts of types 2, 3, 6 and 7, which have nothing bound.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View view) {
            super(view);
        }
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSearch)
        TextView txt;

        public SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
