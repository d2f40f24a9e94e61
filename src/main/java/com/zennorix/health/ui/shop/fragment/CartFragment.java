/*
 * Shows the shopping cart, letting the user check items, change quantities, and either check out
 * or delete the checked items. onCreateView binds the views, initView wires the adapter, list and
 * select-all box, and onClose asks HealthApi for the cart. cartCallback stores the reply in the
 * inherited result field, and updateCartItems rebuilds cartItems and checkedMap from it. The list
 * and map are shared by reference with CartAdapter, which is also given this fragment. editMode
 * decides whether the bottom button checks out or deletes, and a broadcast with the refresh action
 * reloads the cart at any time.
 */
package com.zennorix.health.ui.shop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseRefreshFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.shop.adapter.CartAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车视图
 *
 */
public class CartFragment extends BaseRefreshFragment<RespCart> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listview)
    ListView listview;

    /**
     * The same list instance is handed to CartAdapter, so it is only changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<RespCart.CartItem> cartItems = ListUtils.newArrayList();
    private CartAdapter cartAdapter;

    /**
     * Maps product id to checked state and is shared with CartAdapter. onClick and
     * updateTotalPrice treat an id with no key as unchecked.
     */
    private HashMap<Long, Boolean> checkedMap = MapUtils.newHashMap();

    @BindView(R.id.cartAmount)
    TextView cartAmount;

    @BindView(R.id.cart_all_checkbox)
    CheckBox allCheckbox;

    @BindView(R.id.rl_tip)
    LinearLayout tooBar;

    @BindView(R.id.cartComplete)
    TextView cartOrder;//结算

    @BindView(R.id.rl_cart_price)
    RelativeLayout rlCartPrice;

    @BindView(R.id.tv_edit_cart)
    TextView tvCartEdit;

    /**
     * 编辑狀態
     * true ：编辑
     * false ：结算
     */
    private boolean editMode = false;

    /**
     * Set by a select-all click and consumed by the next setItemChecked call, which then skips one
     * total recalculation and clears the flag.
     */
    private boolean selectAllClicked = false;
    /**
     * isIncrease and pendingProductId hold the most recent changeQuantity request so
     * quantityCallback knows which item to adjust and in which direction.
     */
    private boolean isIncrease;
    private Long pendingProductId;

    /**
     * 用來接收購物車刷新的廣播
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any broadcast with the cart refresh action triggers a full reload through onClose.
            if (intent.getAction().equals("com.zennorix.health.action.SHOP.CART.REFRESH")) {
                onClose();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarHelper.setColor(getActivity(), R.color.white);
        View view = inflater.inflate(R.layout.fragment_cart_listview, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        // The first load starts only after ButterKnife.bind and initView, because cartCallback
        // writes to the bound views and the adapter.
        onClose();
        return view;
    }

    @Override
    public void initView(View view) {
        // Registered against the activity here and unregistered in onDestroy; the two calls must
        // stay paired.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.zennorix.health.action.SHOP.CART.REFRESH"));

        // The adapter receives cartItems and checkedMap by reference, so later changes to either
        // need only notifyDataSetChanged.
        cartAdapter = new CartAdapter(getActivity(), this, cartItems, checkedMap);
        listview.setAdapter(cartAdapter);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        // Select-all sets every existing key to the box's new state. Keys exist only for loaded
        // items, so with an empty cart nothing changes and the total stays 0.00.
        allCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before notifyDataSetChanged so the next setItemChecked call skips its own
                // total update, since updateTotalPrice already runs just below.
                selectAllClicked = true;
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    for (Map.Entry<Long, Boolean> entry : checkedMap.entrySet()) {
                        checkedMap.put(entry.getKey(), true);
                    }
                } else {
                    for (Map.Entry<Long, Boolean> entry : checkedMap.entrySet()) {
                        checkedMap.put(entry.getKey(), false);
                    }
                }
                updateTotalPrice();
                cartAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClose() {
        // Only starts the request; cartCallback handles both the list refresh and the empty or
        // error view.
        HealthApi.getCart(cartCallback);
    }

    @Override
    @OnClick({R.id.cartComplete, R.id.iv_back, R.id.tv_edit_cart, R.id.error_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.cartComplete) {
            // Collects checked items in list order. selectedItems is an ArrayList because it is
            // passed with putSerializable.
            ArrayList<RespCart.CartItem> selectedItems = ListUtils.newArrayList();
            final List<Long> ids = ListUtils.newArrayList();
            for (RespCart.CartItem item : cartItems) {
                if (checkedMap.containsKey(item.getProduct().getId()) && checkedMap.get(item.getProduct().getId())) {
                    selectedItems.add(item);
                    ids.add(item.getProduct().getId());
                }
            }

            // In checkout mode, login is checked first (login opened with request code 8), then an
            // empty selection is refused with a toast.
            if (!editMode) {//结算

                if (!AppContext.getInstance().isLoggedIn()) {
                    AppNavigator.openLoginForResult(getActivity(), 8);
                    return;
                }
                if (CollectionUtils.isEmpty(selectedItems)) {
                    AppContext.showToast("你还没有选择的商品哦。");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("items", selectedItems);
                bundle.putString("type", "mall");
                AppNavigator.openNoActionBarPage(getActivity(), SimpleBackPage.OrderConfirmFragment, bundle);

            } else {//删除

                if (CollectionUtils.isEmpty(ids)) {
                    AppContext.showToast("请选中要删除项。");
                    return;
                }
                // ids is final so the dialog listener can use it. The message carries the count,
                // for example 3 checked items give "确认要删除这3种商品吗？".
                DialogHelper.showChoiceDialog(getActivity(), "确认要删除这" + ids.size() + "种商品吗？", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        deleteItems(ids);
                    }
                });
            }
        } else if (view.getId() == R.id.tv_edit_cart) {
            toggleEditMode(view);
        } else if (view.getId() == R.id.iv_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.error_layout) {
            // Tapping the error layout shows loading again and retries the request.
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            onClose();
        }
    }

    /* 設置編輯狀態 */
    private void toggleEditMode(View view) {
        TextView textView = (TextView) view;
        // Entering edit mode clears every check and the select-all box so a delete starts with
        // nothing chosen. The price bar is hidden while deleting.
        if (!editMode) {
            editMode = true;
            for (Map.Entry<Long, Boolean> entry : checkedMap.entrySet()) {
                checkedMap.put(entry.getKey(), false);
            }
            allCheckbox.setChecked(false);
            rlCartPrice.setVisibility(View.GONE);
            textView.setText("完成");
            cartOrder.setText("删除");

        } else {
            editMode = false;
            textView.setText("编辑");
            cartOrder.setText("结算");
            rlCartPrice.setVisibility(View.VISIBLE);
        }
        // Redraws rows so the adapter can reflect the new mode and cleared checks.
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Lets code that holds this fragment read the current mode.
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 请求网络回调
     */
    private ApiCallback<RespCart> cartCallback = new ApiCallback<RespCart>() {
        @Override
        public void onSuccess(int statusCode, RespCart cart) {
            super.onSuccess(statusCode, cart);
            // Only an OK reply replaces result and the list. Otherwise the error view is shown,
            // and the empty view is updated in both cases.
            if (cart.OK()) {
                CartFragment.this.result = cart;
                updateCartItems();
            } else {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            updateEmptyView();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoading();
            // The toolbar and edit button appear only when hasData is true, meaning a non-null
            // result with a non-empty item list.
            tooBar.setVisibility(hasData() ? View.VISIBLE : View.GONE);
            tvCartEdit.setVisibility(hasData() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public String getEmptyHint() {
        return "购物城空空如也！";
    }

    @Override
    public boolean hasData() {
        return this.result != null && CollectionUtils.isNotEmpty(result.getItems());
    }

    /**
     * Keys of products no longer in the cart are removed, so isAllChecked and select-all see only
     * loaded items.
     */
    public void updateCartItems() {
        // Every reload resets all checks to false and unchecks select-all, so after any refresh
        // nothing is selected and the total reads 0.00.
        cartItems.clear();
        cartItems.addAll(result.getItems());
        checkedMap.clear();
        for (RespCart.CartItem item : cartItems) {
            checkedMap.put(item.getProduct().getId(), false);
        }
        allCheckbox.setChecked(false);
        cartAdapter.notifyDataSetChanged();
        updateTotalPrice();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        // A pull while a refresh is already running is ignored, so overlapping cart requests are
        // not started.
        if (mState != STATE_REFRESH) {
            showLoading();
            onClose();
        }
    }

    /**
     * Records one row's state, recalculates the total unless a select-all just did so, then syncs
     * the select-all box. For example, checking the last unchecked of two items makes isAllChecked
     * true and ticks select-all.
     */
    public void setItemChecked(Long productId, boolean checked) {
        checkedMap.put(productId, checked);
        if (!selectAllClicked) {
            updateTotalPrice();
        }
        selectAllClicked = false;

        allCheckbox.setChecked(isAllChecked());
    }

    /**
     * 判斷是否全選
     */
    private boolean isAllChecked() {
        // Returns true for an empty map, and false as soon as any value is false.
        for (Long id : checkedMap.keySet()) {
            if (!checkedMap.get(id)) {//判斷勾選
                return false;
            }
        }
        return true;
    }

    /**
     * 更新总价
     */
    public void updateTotalPrice() {
        // Sums price times quantity over checked items, for example 12.50 × 2 plus 3.00 × 1 gives
        // "￥28.00". setScale(2) without a rounding mode throws ArithmeticException if a product of
        // price and quantity has more than two decimals.
        BigDecimal totalPrice = new BigDecimal("0.00");
        for (RespCart.CartItem item : cartItems) {
            if (checkedMap.containsKey(item.getProduct().getId())) {//判斷勾選
                if (checkedMap.get(item.getProduct().getId())) {//判斷勾選
                    totalPrice = totalPrice.add(item.getProduct().getPrice().multiply(new BigDecimal(item.getQuantity())));
                }
            }
        }
        LogUtils.log("Total price:" + StringUtils.formatDecimal(totalPrice));
        cartAmount.setText("￥" + totalPrice.setScale(2).toPlainString());
    }

    public void changeQuantity(Long productId, boolean increase) {

        // The request's direction and product are stored before the call so quantityCallback can
        // apply the same change locally.
        isIncrease = increase;
        pendingProductId = productId;
        if (increase) {
            HealthApi.addCart(productId, quantityCallback, 1);//加數量
        } else {
            // Decreasing an item already at quantity 1 returns without a request or wait dialog;
            // removal goes through delete mode instead.
            for (RespCart.CartItem item : cartItems) {
                if (item.getProduct().getId().longValue() == productId.longValue() && item.getQuantity() == 1) {
                    return;
                }
            }
            HealthApi.addCart(productId, quantityCallback, -1);//減數量
        }
        showDefaultWaitDialog();//顯示loadingDialog
    }

    /**
     * 更新购物车数量
     */
    private ApiCallback<Result> quantityCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int statusCode, Result result) {
            // On success the matching item's quantity is changed by one in place rather than
            // reloading the cart, then rows and the total are refreshed.
            if (result.OK()) {
                for (RespCart.CartItem item : cartItems) {
                    if (item.getProduct().getId().longValue() == pendingProductId.longValue()) {
                        if (isIncrease) {
                            item.setQuantity(item.getQuantity() + 1);
                        } else {
                            item.setQuantity(item.getQuantity() - 1);
                        }
                    }
                }
                cartAdapter.notifyDataSetChanged();
                updateTotalPrice();
            } else {
                AppContext.showToast("操作购物车失败");
            }
            // dismissWaitDialog is called here and again in onFinish.
            dismissWaitDialog();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissWaitDialog();
        }
    };

    /**
     * 删除商品
     */
    public void deleteItems(List<Long> ids) {
        showDefaultWaitDialog();//顯示loadingDialog
        // Ids are joined with commas, for example [5, 9] becomes "5,9".
        HealthApi.deleteCart(StringUtils.join(ids, ","), new ApiCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                if (result != null && result.OK()) {
                    // A successful delete reloads the whole cart, which also resets all checks
                    // through updateCartItems.
                    onClose();
                } else {
                    AppContext.showToast("操作购物车失败");
                }
                dismissWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissWaitDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initView, then broadcasts cart-count-changed actions
        // so other shop screens can refresh their counts.
        getActivity().unregisterReceiver(refreshReceiver);
        getActivity().sendBroadcast(new Intent("com.zennorix.health.action.SHOP.INDEX.CARTNUM.CHANGED"));
        getActivity().sendBroadcast(new Intent("com.zennorix.health.action.SHOP.DETAIL.CARTNUM.CHANGED"));
    }
}
