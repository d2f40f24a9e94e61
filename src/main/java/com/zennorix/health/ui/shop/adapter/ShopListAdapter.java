/*
 * Shows products two per row in a list: each data entry is itself a list whose first element fills
 * the left cell and whose second fills the right. Both images are sized from the screen width
 * before loading. Tapping a cell opens that product's package detail for a result through the
 * hosting Activity. A right product with an empty name counts as absent, and its cell is hidden
 * while its space is kept.
 */
package com.zennorix.health.ui.shop.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.ViewBinder;
import com.norvivel.core.utils.DeviceUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class ShopListAdapter extends BaseListAdapter {

    private String category;

    public ShopListAdapter() {
    }

    public ShopListAdapter(String category) {
        this.category = category;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isFooterEnabled() {
        return false;
    }

    /**
     * Height is (screen width - 80dp) / 2 and width is the full screen width; at 1080px and
     * density 3 that gives 1080px by 420px. The view must already have layout params.
     */
    public static void fitImageToScreen(ImageView view) {
        float margin = DeviceUtils.dpToPx(10 * 8);// 80dip
        float width = DeviceUtils.getScreenWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) ((width - margin) / 2);
        params.width = (int) width;
        view.setLayoutParams(params);
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A reused view with no holder tag is replaced by a fresh inflation instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(
                    R.layout.list_cell_shop_list_item, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // each row holds a pair of products: left and right
        List products = (List) dataList.get(position);
        // Each entry must hold at least two products; a lone product needs a second element with
        // an empty name to leave the right cell hidden.
        RespProduct p = (RespProduct) products.get(0);
        final RespProduct p1 = (RespProduct) products.get(1);

        fitImageToScreen(holder.productImage);
        ViewBinder.loadImageWithPlaceholder(context, holder.productImage, p.getImage(), R.drawable.image_no);
        holder.productName.setText(p.getName());
        holder.productPrice.setText(p.getFPrice());
        holder.llGridLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be an Activity, since this cast fails otherwise.
                AppNavigator.openPackageDetailForResult(p.getId(), (Activity) context);
            }
        });
        if (StringUtils.isNotEmpty(p1.getName())) {
            holder.llGridRight.setVisibility(View.VISIBLE);
            fitImageToScreen(holder.productImage1);
            ViewBinder.loadImageWithPlaceholder(context, holder.productImage1, p1.getImage(), R.drawable.image_no);
            holder.productName1.setText(p1.getName());
            holder.productPrice1.setText(p1.getFPrice());
            holder.llGridRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openPackageDetailForResult(p1.getId(), (Activity) context);
                }
            });
        } else {
            holder.llGridRight.setVisibility(View.INVISIBLE);//保留一侧的空间
        }
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.iv_product_img)
        ImageView productImage;
        @BindView(R.id.tv_product_name)
        TextView productName;
        @BindView(R.id.tv_product_price)
        TextView productPrice;

        @BindView(R.id.iv_product_img1)
        ImageView productImage1;
        @BindView(R.id.tv_product_name1)
        TextView productName1;
        @BindView(R.id.tv_product_price1)
        TextView productPrice1;

        @BindView(R.id.ll_grid_left)
        LinearLayout llGridLeft;

        @BindView(R.id.ll_grid_right)
        LinearLayout llGridRight;

        /**
         * ButterKnife.bind assigns the eight annotated fields, so the holder is ready as soon as
         * it is built.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
