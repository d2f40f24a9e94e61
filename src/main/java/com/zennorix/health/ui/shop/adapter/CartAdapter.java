/*
 * Renders each cart entry as a list row, reading its product and quantity from the list handed in
 * and its checkbox state from a map keyed by product id that the caller owns. getView fills a
 * reused row holder, then shows either the product details or the quantity buttons, depending on
 * the fragment's edit mode, which is read again on every bind. Checkbox toggles and minus/plus
 * clicks are not applied here. They are passed to the fragment as calls carrying the product id.
 */
package com.zennorix.health.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.ui.shop.fragment.CartFragment;
import com.norvivel.core.base.CoreBaseAdapter;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.widget.image.ImageHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class CartAdapter extends CoreBaseAdapter {

    private CartFragment fragment;
    private Context context;
    private LayoutInflater inflater;
    private List<RespCart.CartItem> items = ListUtils.emptyList();
    /**
     * Shared with the caller and read by reference, keyed by product id; a missing entry leaves a
     * row's checkbox as it was.
     */
    private HashMap<Long, Boolean> checkedStates;

    /**
     * Keeps the given list and map as they are, so changes the caller makes to them show on the
     * next bind; neither may be null, since getCount and getView dereference them.
     */
    public CartAdapter(Context context, CartFragment f, List<RespCart.CartItem> items, HashMap<Long, Boolean> checkedStates) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = f;
        this.items = items;
        this.checkedStates = checkedStates;
    }

    @Override
    public int getCount() {
        int count = items.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the product when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartViewHolder viewHolder;
        // The twelve child views are looked up once per new row and cached in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            viewHolder = new CartViewHolder();
            convertView = inflater.inflate(R.layout.list_cell_cart_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.cart_item_title);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.cart_item_price);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_pic);
            viewHolder.minusView = (TextView) convertView.findViewById(R.id.shopmenu_dish_minus);
            viewHolder.plusView = (TextView) convertView.findViewById(R.id.shopmenu_dish_plus);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.shopmenu_dish_count);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cart_checkbox);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.cart_amount);
            viewHolder.specView = (TextView) convertView.findViewById(R.id.cart_item_gg);
            viewHolder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.ll_product_info);
            viewHolder.operLayout = (LinearLayout) convertView.findViewById(R.id.ll_oper_cart);
            viewHolder.totalView = (TextView) convertView.findViewById(R.id.cart_total_quantity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CartViewHolder) convertView.getTag();
        }
        LogUtils.debug("getView-->" + "position:" + position);

        RespCart.CartItem item = items.get(position);

        final RespProduct product = item.getProduct();

        // The listener is cleared before setChecked so that restoring the saved state does not
        // call fragment.setItemChecked, including through a listener left from the product this
        // recycled row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (checkedStates.get(product.getId()) != null) {
            viewHolder.checkBox.setChecked(checkedStates.get(product.getId()));
        }

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fragment.setItemChecked(product.getId(), isChecked);
            }
        });
        // The line total is unit price times quantity at two decimals; for example, price 12.50
        // and quantity 3 give ￥37.50.
        viewHolder.amountView.setText("￥" + product.getPrice().multiply(new BigDecimal(item.getQuantity())).setScale(2).toPlainString());
        ImageHelper.display(product.getImage(), viewHolder.imageView);
        viewHolder.countView.setText(item.getQuantity() + "");
        viewHolder.totalView.setText("共" + item.getQuantity() + "件");
        // Edit mode swaps the product details block for the quantity controls; the image, count,
        // total quantity and line total set above show in both modes.
        if (!fragment.isEditMode()) {
            viewHolder.infoLayout.setVisibility(View.VISIBLE);
            viewHolder.operLayout.setVisibility(View.GONE);
            viewHolder.titleView.setText(product.getName());
            viewHolder.priceView.setText("￥" + product.getPrice().setScale(2).toPlainString());
            viewHolder.specView.setText("规格:" + product.getFormat());
        } else {
            viewHolder.infoLayout.setVisibility(View.GONE);
            viewHolder.operLayout.setVisibility(View.VISIBLE);
            // Each click only reports the product id and direction (false to lower, true to
            // raise); the shown count changes only when getView runs again with new data.
            viewHolder.minusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.changeQuantity(product.getId(), false);
                }
            });
            viewHolder.plusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.changeQuantity(product.getId(), true);
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the row's views so getView can rebind without searching the hierarchy again.
     */
    static class CartViewHolder {
        public TextView titleView;
        public TextView priceView;
        public ImageView imageView;
        public TextView minusView;
        public TextView plusView;
        public TextView countView;
        public TextView totalView;
        public CheckBox checkBox;
        public TextView amountView;
        public TextView specView;
        public RelativeLayout infoLayout;
        public LinearLayout operLayout;
    }
}
