/*
 * Bottom sheet for a package product that shows its image, price and number, plus a grid of spec
 * options; it adds the chosen option to the cart through the hosting PackageDetailActivity. a()
 * inflates the layout and finds the views, a(View) builds the GridAdapter from the product's spec
 * map and fills in the header, and b() wires the buttons, so the views must exist before b() runs.
 * Tapping an option selects it and asks the activity to load that package. The cart button reads
 * the option that the grid recorded in the shared selectedAttrs map while drawing.
 */
package com.zennorix.health.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.ui.shop.PackageDetailActivity;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductBottomDialog extends com.flyco.dialog.d.a.b<ProductBottomDialog> {

    private ImageView productImage;
    private TextView priceText;
    private TextView productNoText;
    private NoScrollGridView attrGridView;
    private TextView addCartButton;
    private GridAdapter attrAdapter;
    private ImageView closeButton;
    private RespProduct product;
    /**
     * Filled by GridAdapter.getView with the selected key and cleared by selectValue; the cart
     * button uses one of its keys as the id.
     */
    private Map<String, Object> selectedAttrs = MapUtils.newHashMap();
    private PackageDetailActivity activity;

    public ProductBottomDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public ProductBottomDialog(Context context, RespProduct product) {
        super(context);
        this.product = product;
        // The cast means this constructor must be given a PackageDetailActivity.
        activity = (PackageDetailActivity) context;
    }

    @Override
    public View a() {
        b(null);
        View inflate = View.inflate(d_3, R.layout.list_cell_shop_product_bottom_dialog, null);
        productImage = inflate.findViewById(R.id.iv_product_img);
        priceText = inflate.findViewById(R.id.tv_product_price);
        productNoText = inflate.findViewById(R.id.tv_product_no);
        attrGridView = inflate.findViewById(R.id.gv_attrs);
        addCartButton = inflate.findViewById(R.id.tv_add_cart_btn);
        closeButton = inflate.findViewById(R.id.iv_close_btn);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return inflate;
    }

    @Override
    public void a(View view) {
        super.a(view);

        // The product's own id is passed as the selection, so the grid highlights the option whose
        // key equals it.
        attrAdapter = new GridAdapter(getContext(), product.getGgmap(), product.getId());
        attrGridView.setAdapter(attrAdapter);
        showProduct(product);
    }


    public void showProduct(RespProduct product) {
        com.norvivel.core.utils.ImageUtils.display(productImage, product.getImage());
        priceText.setText(product.getFPrice());
        productNoText.setText("商品编号:" + product.getProductSn());
    }

    @Override
    public void b() {

        f_3 = false;
        addCartButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Because selectValue clears the map before a redraw, at most the redrawn
                // selection is normally there. With no selection the click does nothing and the
                // dialog stays open.
                List<String> selectedKeys = new ArrayList<String>(selectedAttrs.keySet());
                //已选择属性
                if (CollectionUtils.isNotEmpty(selectedKeys)) {
                    String s = selectedKeys.get(0);
                    // The key must be a numeric id string; otherwise Long.valueOf throws
                    // NumberFormatException.
                    Long aLong = Long.valueOf(s);
                    activity.addToCartById(aLong);
                    dismiss();
                    return;
                }
            }
        });

        attrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(R.id.textview);
                // The tag set in getView is the option's key, which is also the package id to
                // load.
                String value = textView.getTag().toString();
                // selectValue clears the recorded selection, and the redraw lets getView record
                // the new one.
                attrAdapter.selectValue(value);
                attrAdapter.notifyDataSetChanged();
                // 去查询新的商品数据
                activity.loadPackage(Long.valueOf(value));
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Wraps each spec value in its own map under "text", in the iteration order of the spec map's
     * key set.
     */
    public List<Map<String, Object>> buildAttrList() {
        List<Map<String, Object>> list = ListUtils.newArrayList();
        Iterator<String> iterator = product.getGgmap().keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("text", product.getGgmap().get(next));
            list.add(map);
        }
        return list;
    }

    public class GridAdapter extends BaseAdapter {

        private Map<String, String> attrMap = MapUtils.newHashMap();
        private LayoutInflater inflater;
        /**
         * A copy of the map's keys fixes the row order; positions index into this list.
         */
        private List<String> attrKeys = ListUtils.newArrayList();
        private String selectedValue;

        public GridAdapter() {
            super();
        }

        public GridAdapter(Context context, Map<String, String> productMap, Long selectedAttrId) {
            super();
            this.attrMap = productMap;
            this.attrKeys = new ArrayList<String>(attrMap.keySet());
            inflater = LayoutInflater.from(context);
            this.selectedValue = selectedAttrId.toString();
        }

        @Override
        public int getCount() {
            return attrKeys.size();
        }

        @Override
        public Object getItem(int position) {
            return attrMap.get(attrKeys.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids do not tell rows apart.
            return 0;
        }

        public void selectValue(String value) {
            selectedAttrs.clear();
            selectedValue = value;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused only when it carries a ViewHolder tag; otherwise a fresh
            // row is inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(
                        R.layout.shop_attr_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            String attrKey = attrKeys.get(position);
            String attrVal = attrMap.get(attrKey);

            holder.text.setText(attrVal);
            // The value is shown and the key goes into the tag, which is what the click handler
            // reads.
            holder.text.setTag(attrKey);

            // Drawing the selected row also records it in selectedAttrs, so the cart button sees a
            // selection only after the grid has drawn it.
            if (StringUtils.equals(selectedValue, attrKey)) {
                holder.text.setSelected(true);
                selectedAttrs.put(attrKey, attrVal);
            } else {
                holder.text.setSelected(false);
            }
            return convertView;
        }

        public class ViewHolder {

            @BindView(R.id.textview)
            TextView text;

            public ViewHolder(View view) {
                // Fills the text field through the generated ViewHolder binding.
                ButterKnife.bind(this, view);
            }
        }
    }

}
