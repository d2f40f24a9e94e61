/*
 * Shop home screen: a four-column grid that mixes fixed marker entries, VIP group tiles and paged
 * products from one index request, plus a cart badge. requestData fetches a page through
 * httpHandler. toPage then reshapes the response into one flat RespProduct list and returns it
 * inside the server's Page. Results are cached for one hour under the suffix "ecindex". Each
 * onResume also requests the cart count through cartCallback, separately from the grid data.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewFragment;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.model.shop.RespShopIndex;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.shop.adapter.ItemSpacingDecoration;
import com.zennorix.health.ui.shop.adapter.ShopIndexAdapter;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public class ShopIndexFragment extends BaseRecyclerViewFragment<RespProduct, RespShopIndex> implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    @BindView(R.id.cartCount)
    TextView tvCartCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void afterViewCreated(View view) {
        super.afterViewCreated(view);
        // Adds a spacing decoration built with the value 2 between the grid cells.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(2));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The grid has four spans per row.
        return new GridLayoutManager(context, 4);
    }

    @Override
    protected void requestData() {
        // Requests the next page of the shop index.
        HealthApi.getEcIndex(page.getNextPage(), httpHandler);
    }

    @Override
    protected BaseRecyclerAdapter<RespProduct> createAdapter() {
        return new ShopIndexAdapter(context, 2);
    }

    @Override
    protected Class getResultClass() {
        return RespShopIndex.class;
    }

    @Override
    protected TypeReference<Page<RespProduct>> createTypeReference() {
        return new TypeReference<Page<RespProduct>>() {
        };
    }

    @Override
    protected Page<RespProduct> toPage(RespShopIndex result) {
        // Builds the list in a fixed order: the entries made from 8 and 6, one tile per VIP group,
        // the entries made from 2, 1 (with the "热销药品" text), 3 and 7, and finally the server's
        // products.
        List<RespProduct> products = ListUtils.newArrayList();
        products.add(new RespProduct(8));
        products.add(new RespProduct(6));
        for (RespShopIndex.VipGroup vipGroup : result.getGroups()) {
            // Each VIP group becomes a product carrying the group's id, title, subtitle and image.
            RespProduct product = new RespProduct(vipGroup.getId(), vipGroup.getTitle(), vipGroup.getSubtitle(), vipGroup.getImg());
            products.add(product);
        }
        products.add(new RespProduct(2));
        products.add(new RespProduct(1, "热销药品"));
        products.add(new RespProduct(3));
        products.add(new RespProduct(7));
        products.addAll(result.getProducts().getResult());
        // result.getProducts() is changed in place: its result list is swapped for the combined
        // list, and that same Page, with its paging fields, is returned.
        result.getProducts().setResult(products);
        return result.getProducts();
    }

    @Override
    protected String getCacheKeySuffix() {
        return "ecindex";
    }

    @Override
    protected String getTitleText() {
        return "化工商城";
    }

    @Override
    protected int getCacheDuration() {
        return AppConstants.ONE_HOUR;
    }

    @OnClick({R.id.tit_cart, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tit_cart:
                AppNavigator.openShoppingCart(getActivity());
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position, long rid) {
        super.onItemClick(view, position, rid);
        RespProduct product = adapter.getItem(position);
        // Only view modes 4 and 5 navigate. Mode 4 opens the product list for the item's id; mode
        // 5 opens the package detail for a result, which needs context to be an Activity. Taps on
        // any other entry do nothing here.
        if (product.getViewMode() == 4) {
            AppNavigator.openShopList(product.getId(), context);
        } else if (product.getViewMode() == 5) {
            AppNavigator.openPackageDetailForResult(product.getId(), (Activity) context);
        }
    }

    private ApiCallback<Result> cartCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int attrs, Result result) {
            super.onSuccess(attrs, result);
            if (result != null && result.OK()) {
                // The "num" attribute is parsed as an int. For example, 3 shows the badge with the
                // text "3", while 0 or less hides it. A null or non-OK result leaves the badge
                // unchanged.
                int num = Integer.parseInt(result.getAttrs().get("num"));
                if (num > 0) {
                    tvCartCount.setText("" + num);
                    tvCartCount.setVisibility(View.VISIBLE);
                } else {
                    tvCartCount.setVisibility(View.GONE);
                }
            }
        }
    };


    private void subscribeCartCount() {
        HealthApi.getCartNum(cartCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the count on each resume updates the badge after the user returns from the
        // cart.
        subscribeCartCount();
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
