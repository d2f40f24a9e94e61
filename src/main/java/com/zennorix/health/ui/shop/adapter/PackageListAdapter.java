/*
 * Feeds a list view with one header row followed by one row per package from the current EcResult.
 * The header shows the subtitle, up to two featured posts and a button to the full post list. Each
 * package row shows title, summary, price, view count and image. Every row uses one layout, and
 * getView hides the header or cell panel depending on position. The result comes in through
 * setEcResult and the catalog through setCatalog, and adding to cart is handed to the owning
 * PackageFragment.
 */
package com.zennorix.health.ui.shop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.RespEcIndex.EcPost;
import com.zennorix.health.model.shop.RespEcIndex.EcResult;
import com.zennorix.health.model.shop.RespPackage;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.shop.fragment.PackageFragment;
import com.norvivel.core.base.BaseListAdapter;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.widget.image.ImageLoadHelper;

import java.util.List;

public class PackageListAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private PackageFragment fragment;

    /**
     * Source of every row; while it is null the list has no rows, and setEcResult only stores the
     * value without triggering a redraw.
     */
    private EcResult ecResult;

    public EcResult getEcResult() {
        return ecResult;
    }

    public void setEcResult(EcResult ecResult) {
        this.ecResult = ecResult;
    }

    public PackageListAdapter(Context context, PackageFragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // One extra row is counted for the header, so three packages give a count of 4, while a
        // null result gives 0 and no row is built.
        return ecResult == null ? 0 : ecResult.getPackages().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no backing item; other positions shift down by one, so
        // position 3 returns the package at index 2.
        return position == 0 ? null : ecResult.getPackages().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder;
        // Header and package rows share one layout, so any recycled view can be reused and only
        // panel visibility and contents change.
        if(convertView == null) {
            holder = new PackageViewHolder();
            convertView = inflater.inflate(R.layout.list_cell_package_right, null);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.item_top);
            holder.cellLayout = (LinearLayout) convertView.findViewById(R.id.item_cell);
            holder.titleView = (TextView) convertView.findViewById(R.id.topTit);
            holder.post1View = (TextView) convertView.findViewById(R.id.post1);
            holder.post2View = (TextView) convertView.findViewById(R.id.post2);
            holder.postButton = (Button) convertView.findViewById(R.id.postBtn);
            holder.itemTitleView = (TextView) convertView.findViewById(R.id.item_tit);
            holder.descView = (TextView) convertView.findViewById(R.id.item_desc);
            holder.picView = (ImageView) convertView.findViewById(R.id.item_pic);
            holder.viewCountView = (TextView) convertView.findViewById(R.id.item_view_count);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
            holder.addCartButton = (Button) convertView.findViewById(R.id.item_add_cart_btn);
            holder.postLayout = (LinearLayout) convertView.findViewById(R.id.postXX);
            convertView.setTag(holder);
        } else
            holder = (PackageViewHolder) convertView.getTag();
        LogUtils.debug("getView-->position:"+position);
        // A recycled view may still carry a package row's click listener, so the header clears it
        // and makes the row itself unclickable.
        if(position == 0) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.cellLayout.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            holder.titleView.setText(ecResult.getSubTitle());
            final List<EcPost> posts = ecResult.getPosts();
            if(CollectionUtils.isEmpty(posts)) {
                //没有推荐帖子
                holder.postLayout.setVisibility(View.GONE);
            } else {
                //有推荐帖子
                holder.postLayout.setVisibility(View.VISIBLE);
                if(posts.size() > 0) {
                    // The first post slot shows that post's title and opens the thread by its id
                    // when tapped.
                    holder.post1View.setText(posts.get(0).getTitle());
                    holder.post1View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开指定帖子
                            AppNavigator.openBbsDetail(context, posts.get(0).getId());
                        }
                    });
                }
                // With only one post the second slot is blanked and its listener removed, so a
                // reused header never keeps an older post's text or target.
                if(posts.size() > 1) {
                    holder.post2View.setText(posts.get(1).getTitle());
                    holder.post2View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开指定帖子
                            AppNavigator.openBbsDetail(context, posts.get(1).getId());
                        }
                    });
                } else {
                    holder.post2View.setText("");
                    holder.post2View.setOnClickListener(null);
                }
                // catalog is read when the button is clicked rather than when the row is bound, so
                // a later setCatalog takes effect without rebinding.
                holder.postButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开帖子...
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY_CATALOG", catalog);
                        AppNavigator.openSimplePage(context, SimpleBackPage.BBSLIST, bundle);
                    }
                });
            }
        } else {
            holder.topLayout.setVisibility(View.GONE);
            holder.cellLayout.setVisibility(View.VISIBLE);
            // Row n shows package n-1 because the header occupies position 0.
            final RespPackage pkg = ecResult.getPackages().get(position-1);
            holder.itemTitleView.setText(pkg.getTitle());
            holder.descView.setText(pkg.getSummary());
            // setScale(2) without a rounding mode pads to two decimals, so 12.5 becomes 12.50, and
            // it throws ArithmeticException if the price has more non-zero decimals.
            holder.priceView.setText(pkg.getPrice().setScale(2).toPlainString());
            // Concatenating with an empty string turns the count into text, so setText treats it
            // as characters rather than, for an int, as a string resource id.
            holder.viewCountView.setText("" + pkg.getViewNum());
            ImageLoadHelper.loadImage(pkg.getImage(), holder.picView);
            // 添加购物车
            holder.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the package id is passed; the cart logic lives in the fragment.
                    fragment.addToCart(pkg.getId());
                }
            });
            // 点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openPackageDetail(context, pkg);
                }
            });
        }
        // Set on every bind so header and package rows share the same background whichever kind
        // the recycled view last showed.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.window_background));
        return convertView;
    }

    /**
     * Catalog handed to the post list page; it stays null until setCatalog is called.
     */
    private String catalog;

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    /**
     * Caches one inflated row's child views in the view's tag, so findViewById runs only when a
     * row is first inflated; it holds views for both the header and cell panels.
     */
    static class PackageViewHolder {
        /** panel - top */
        public LinearLayout topLayout;
        /** panel - cell */
        public LinearLayout cellLayout;
        /** top */
        public TextView titleView;
        public TextView post1View;
        public TextView post2View;
        public Button postButton;
        /** cell */
        public TextView itemTitleView;
        public ImageView picView;
        public TextView descView;
        public TextView priceView;
        public TextView viewCountView;
        public Button addCartButton;
        public LinearLayout postLayout;  // 帖子列表容器
    }

}
