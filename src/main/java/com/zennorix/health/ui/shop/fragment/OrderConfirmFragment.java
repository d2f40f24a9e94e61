/*
 * Drives the order confirmation screen for the cart items passed in the arguments. initView lists
 * the items and sums their cost, loadOrderConfirm sends them to the server, and confirmCallback
 * fills in the delivery fee, the coupon count and the shown receiver. Picking a receiver or a
 * coupon on another page returns through onActivityResult, which reloads costs or recomputes the
 * total in updatePrice. Submit checks the receiver and invoice title, fills the Order and calls
 * createOrder; success opens the payment page and closes this one.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.Receiver;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespOrderConfirm;
import com.zennorix.health.model.shop.RespOrderSubmit;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;
import com.norvivel.core.widget.togglebutton.ToggleButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示了一个用户的配送地址
 * 应在用户点击修改按钮后跳转到地址管理模块
 */
public class OrderConfirmFragment extends BaseFragment<RespCart> {

@BindView(R.id.price_textview)
TextView priceTV;

@BindView(R.id.tv_real_price)
TextView tvRealPrice;

@BindView(R.id.tv_userinfo_remarks)
TextView remarks;

@BindView(R.id.ll_products)
LinearLayout itemContainer;

@BindView(R.id.tv_title)
TextView tvTitle;

@BindView(R.id.ll_address_full)
LinearLayout addressFull;

@BindView(R.id.ll_address_empty)
LinearLayout addressEmpty;

@BindView(R.id.tv_address_add)
TextView addressAdd;

@BindView(R.id.tv_address_username)
TextView receiverName;

@BindView(R.id.tv_address_usersex)
TextView receiverSex;

@BindView(R.id.tv_address_userphone)
TextView receiverPhone;

@BindView(R.id.tv_address_addrdesc)
TextView receiverAddr;

@BindView(R.id.tv_deliver_price)
TextView deliverPrice;//配送费

@BindView(R.id.tv_coupons_price)
TextView couponsPrice;//优惠金额

@BindView(R.id.tv_total_price)
TextView totalPrice;//商品总价

@BindView(R.id.tb_bill)
ToggleButton tbBill;

@BindView(R.id.tv_coupons)
TextView coupons;

@BindView(R.id.et_bill_taitou)
EditText etBill;


/**
 * Built in initView from the login uid and the cart items; fees, totals, memo and ship details are
 * written into it before it goes to the payment page.
 */
private Order order;

/**
 * Read from the "items" argument; every price sum and every request payload is built from this
 * list.
 */
private ArrayList<RespCart.CartItem> cartItems;

/**
 * Replaced by each OK confirm response; an empty list switches the view to the add-address panel.
 */
private List<Receiver> receivers = ListUtils.newArrayList();

/**
 * Amount subtracted from every total. 0 means no coupon is applied.
 */
private BigDecimal couponAmount = new BigDecimal(0);

/**
 * Sent with createOrder; stays null until a coupon result arrives, and becomes -1 if that result
 * has no "cid".
 */
private Long couponId = null;

/**
 * Item cost sum made in initView; the coupon page gets it as text, and calcPayAmount starts from
 * it.
 */
private BigDecimal productTotal = new BigDecimal(0);

/**
 * Receiver shown and used for submit, where null blocks the order. It is set from the first server
 * receiver or from the receiver page result.
 */
private Receiver receiver;

/**
 * Value of the "type" argument, passed with every cost and order request.
 */
private String sourceType;

/**
 * Last OK confirm response; onActivityResult reads its cost when a coupon is picked, so a coupon
 * result before the first load has nothing to read.
 */
private RespOrderConfirm confirmResponse;

/**
 * Items plus delivery fee minus coupon, as last computed by updatePrice.
 */
private BigDecimal totalAmount = new BigDecimal(0);


/**
 * Closes the hosting activity when a broadcast with the action registered in onCreateView arrives.
 */
private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zennorix.health.action.finish.shop.order.confirm")) {
            // 关闭当前确认订单的界面
            getActivity().finish();
        }
    }
};


/**
 * Handles the costs-and-receivers reply for both the first load and each receiver change; only
 * replies where OK() is true change any state or view.
 */
private ApiCallback<RespOrderConfirm> confirmCallback = new ApiCallback<RespOrderConfirm>() {
    @Override
    public void onSuccess(int statusCode, final RespOrderConfirm cartResponse) {
        super.onSuccess(statusCode, cartResponse);
        if (cartResponse.OK()) {
            confirmResponse = cartResponse;
            receivers = confirmResponse.getReceivers();
            //价格保留位小数点后两位
            deliverPrice.setText("+￥" + new BigDecimal(confirmResponse.getCost().intValue()).setScale(2));
            // setScale(2) has no rounding mode, so a total with more than two decimal places
            // throws ArithmeticException.
            totalPrice.setText("￥" + order.getProductTotalPrice().setScale(2));
            if (CollectionUtils.isNotEmpty(cartResponse.getCoupons())) {
                coupons.setText(cartResponse.getCoupons().size() + "张可用");
                coupons.setTextColor(getResources().getColor(R.color.shop_text_red));
            }
            // The same integer fee goes into the total and into the order, where calcPayAmount
            // reads it at submit.
            updatePrice(new BigDecimal(confirmResponse.getCost().intValue()));
            order.setDeliveryFee(new BigDecimal(confirmResponse.getCost().intValue()));
            if (CollectionUtils.isEmpty(receivers)) {
                addressFull.setVisibility(View.GONE);
                addressEmpty.setVisibility(View.VISIBLE);
                addressAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "order");
                        // Request code 3 brings the chosen receiver back through the non-coupon
                        // branch of onActivityResult.
                        AppNavigator.openNoActionBarPageForResult2(getActivity(), SimpleBackPage.Receiver, bundle, 3);
                    }
                });
            } else {
                // A receiver already chosen on the receiver page is kept; otherwise the first one
                // from the server is shown.
                if (null == receiver) {
                    receiver = receivers.get(0);
                }
                showReceiver(receiver.getId());
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }


};

/**
 * Opens an edit dialog prefilled with the order memo; text is the label used in the hint, title
 * and messages. The button listener stores 1 to 50 characters as the memo and shows them, while
 * empty or longer input only shows an error and leaves the memo as it was.
 */
private void showMemoDialog(final String text) {
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_option, null);
    final MaterialEditText editText = (MaterialEditText) v.findViewById(R.id.et_name);
    editText.setText(order.getMemo());
    // Puts the cursor after the prefilled memo.
    editText.setSelection(editText.getText().length());
    editText.setHint("请输入" + text);
    DialogUtils.createViewDialog(getActivity(), v, "买家" + text, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            if (editText.length() == 0) {
                editText.setError("请输入" + text);
                editText.requestFocus();
                AppContext.showToast("请输入" + text);
                return;
            }
            if (editText.length() > 50) {
                editText.setError("最多只能输入50个字符");
                editText.requestFocus();
                AppContext.showToast("最多只能输入50个字符");
                return;
            }
            String contNames = editText.getText().toString();
            order.setMemo(contNames);
            LogUtils.log(contNames);
            remarks.setText(contNames);
        }
    }).show();
}

/**
 * Registers the close broadcast, binds views, fills them in initView, then starts the server
 * request; loadOrderConfirm must follow initView because it sends cartItems.
 */
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // 注册关闭本页面的广播
    getActivity().registerReceiver(finishReceiver, new IntentFilter("com.zennorix.health.action.finish.shop.order.confirm"));

    this.inflater = inflater;
    View v = inflater.inflate(R.layout.fragment_order_confirm, container, false);
    ButterKnife.bind(this, v);
    initView(v);
    loadOrderConfirm();

    return v;
}

@Override
public void initView(View view) {
    Bundle bundle = getArguments();

    // The arguments must carry "items" as a serializable list of CartItem. The "type" key is
    // passed to every API call.
    cartItems = (ArrayList<RespCart.CartItem>) bundle.getSerializable("items");
    // The order is created before the loop and receives the product total after it.
    order = new Order(getAppContext().getLoginUid(), cartItems);
    sourceType = bundle.getString("type");

    remarks.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMemoDialog("留言");
        }
    });

    // Clears earlier rows; one row is then added for each cart item.
    itemContainer.removeAllViews();
    for (int i = 0; i < cartItems.size(); i++) {
        RespCart.CartItem item = cartItems.get(i);
        // Each item's cost adds into productTotal; for example, costs 20 and 35.5 give 55.5.
        productTotal = productTotal.add(item.getCost());
        LinearLayout l = (LinearLayout) inflateView(R.layout.fragment_order_confirm_item);
        ImageView iv = (ImageView) l.findViewById(R.id.item_pic);
        TextView tv_count = (TextView) l.findViewById(R.id.confirmorder_detail_group_tit_qu);
        TextView tv_title = (TextView) l.findViewById(R.id.confirmorder_detail_group_tit);
        TextView tv_totalprice = (TextView) l.findViewById(R.id.confirmorder_detail_group_tit_totalprice);
        TextView tv_format = (TextView) l.findViewById(R.id.tv_product_format);
        ImageLoader.display(item.getProduct().getImage(), iv);
        tv_count.setText("x" + item.getQuantity());
        tv_title.setText(item.getProduct().getName());
        // The row shows the product's own price, while productTotal sums the item cost.
        tv_totalprice.setText("￥" + item.getProduct().getPrice().toPlainString());
        tv_format.setText("规格: " + item.getProduct().getFormat());
        itemContainer.addView(l);

    }
    order.setProductTotalPrice(productTotal);
    tvTitle.setText("订单确认");

    // Resets the shared invoice flag for each new screen; the toggle keeps it in step with the
    // title field's visibility, and onClick reads it to demand a title.
    AppContext.set("KEY_BILL", false);
    tbBill.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
        @Override
        public void onToggle(boolean b) {
            AppContext.set("KEY_BILL", b);
            if (b) {
                etBill.setVisibility(View.VISIBLE);
            } else {
                etBill.setVisibility(View.GONE);
            }
        }
    });

}

/**
 * Each item is rebuilt from its id, product and quantity through rebuildPackage, and the list is
 * serialised as a JSON array for the API.
 */
private String toJsonItems(ArrayList<RespCart.CartItem> items) {
    List<RespCart.CartItem> result = ListUtils.newArrayList();
    for (RespCart.CartItem item : items) {
        RespCart.CartItem ci = new RespCart.CartItem(item.getId(), item.getProduct(), item.getQuantity()).rebuildPackage();
        result.add(ci);
    }
    return JSON.toJSONString(result);
}

@Override
public void loadOrderConfirm() {
    // The first load sends no receiver id; onActivityResult repeats this call with the chosen
    // receiver's id.
    HealthApi.getCostsAndReceivers(confirmCallback, null, toJsonItems(cartItems), sourceType);
}

/**
 * Fills the full address panel from the receiver field; id is used only by the click, which opens
 * the receiver page with it as "selectId" under request code 3.
 */
protected void showReceiver(final Long id) {
    addressEmpty.setVisibility(View.GONE);
    addressFull.setVisibility(View.VISIBLE);
    receiverName.setText(receiver.getName());
    receiverSex.setText(receiver.getSex());
    receiverPhone.setText(receiver.getPhone());
    receiverAddr.setText(receiver.getAddress());
    addressFull.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putLong("selectId", id);
            bundle.putString("source", "order");
            AppNavigator.openNoActionBarPageForResult2(getActivity(), SimpleBackPage.Receiver, bundle, 3);
        }
    });
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
        // 302 is the request code that onClick uses for the coupon page; every other OK result is
        // treated as a receiver choice.
        if (requestCode == 302) {//优惠券页面返回
            if (data.hasExtra("cm")) {
                // "cm" must hold a decimal string, or new BigDecimal throws
                // NumberFormatException. This line also needs confirmResponse to be loaded
                // already.
                couponAmount = new BigDecimal(data.getStringExtra("cm"));
                // Items 20 and 35.5, a fee of 10 and a "cm" of "5" give a total of 60.5.
                updatePrice(new BigDecimal(confirmResponse.getCost().intValue()));
                couponId = data.getLongExtra("cid", -1);
            }

        } else {
            // A result without a receiver sets receiver to null, which then blocks submit.
            receiver = (Receiver) data.getSerializableExtra("receiver");
            if (receiver != null) {
                HealthApi.getCostsAndReceivers(confirmCallback, receiver.getId(), toJsonItems(cartItems), sourceType);
            }
        }
    }
}

/**
 * Recomputes the total from the item costs as items + cost − couponAmount; items 20 and 35.5, cost
 * 10 and coupon 5 show 60.50, ￥60.50 and -￥5.00. The item sum, the total and the count go into the
 * order; the count is the number of cart lines, not the sum of quantities.
 */
public void updatePrice(BigDecimal cost) {
    BigDecimal calPrice = new BigDecimal(0);
    for (RespCart.CartItem item : cartItems) {
        calPrice = calPrice.add(item.getCost());
    }
    totalAmount = calPrice.add(cost);
    totalAmount = totalAmount.subtract(couponAmount);
    order.setProductTotalPrice(calPrice);
    order.setTotalAmount(totalAmount);
    order.setProductTotalQuantity(cartItems.size());
    LogUtils.log("calPrice-->" + StringUtils.valueOf(totalAmount));
    priceTV.setText(totalAmount.setScale(2).toPlainString());
    tvRealPrice.setText("￥" + totalAmount.setScale(2).toPlainString());
    couponsPrice.setText("-￥" + couponAmount.setScale(2));
}

@OnClick({R.id.iv_back, R.id.submit, R.id.tv_address_addrdesc, R.id.tv_coupons})
@Override
public void onClick(View v) {
    if (v.getId() == R.id.submit) {
        if (receiver == null) {
            BaseApplication.showToast("送货地址不能为空");
        } else {
            // With the invoice flag on, an empty title blocks submit; with it off, the text in
            // etBill is still sent to createOrder.
            if (AppContext.get("KEY_BILL", false) && etBill.length() == 0) {//发票
                BaseApplication.showToast("请填写发票抬头");
            } else {
                order.setMemberId(AppContext.getInstance().getLoginUid());
                order.setShipAddress(receiver.getAddress());
                order.setShipName(receiver.getName());
                order.setShipPhone(receiver.getPhone());
                order.setShipSex(receiver.getSex());
                // calcPayAmount uses productTotal and the delivery fee that confirmCallback stored
                // in the order.
                order.setPayAmount(calcPayAmount(order));
                // The wait dialog opened here is dismissed in the callback's onFinish.
                showDefaultWaitDialog();
                HealthApi.createOrder(receiver, couponId, etBill.getText().toString(), toJsonItems(cartItems), new ApiCallback<RespOrderSubmit>() {
                    @Override
                    public void onSuccess(int statusCode, RespOrderSubmit submitResponse) {
                        super.onSuccess(statusCode, submitResponse);
                        if (submitResponse.OK()) {
                            // Tells the cart to update, copies the server's id, sn, time and
                            // status into the order, opens the payment page with it and closes
                            // this screen.
                            AppNavigator.sendCartUpdate(getActivity(), false);

                            order.setId(submitResponse.getOrderId());
                            order.setOrderSn(submitResponse.getOrderSn());
                            order.setCreateTime(submitResponse.getCreateTime());
                            order.setOrderStatus(submitResponse.getOrderStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", order);
                            AppNavigator.openNoActionBarPage(getActivity(), SimpleBackPage.OrderPay, bundle);
                            getActivity().finish();
                        } else {
                            // When the server rejects the order, the screen stays open and shows
                            // the server's reason.
                            DialogHelper.showMessageDialog((Context) getActivity(), submitResponse.getReason());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissWaitDialog();
                        // The cart refresh broadcast is sent from onFinish, after the wait dialog
                        // is dismissed.
                        getActivity().sendBroadcast(new Intent("com.zennorix.health.action.SHOP.CART.REFRESH"));
                    }


                }, sourceType);
            }
        }
    } else if (v.getId() == R.id.tv_address_addrdesc) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "order");
        AppNavigator.openNoActionBarPageForResult2(getActivity(), SimpleBackPage.Receiver, bundle, 3);
    } else if (v.getId() == R.id.iv_back) {
        getActivity().finish();
    } else if (v.getId() == R.id.tv_coupons) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_CATALOG", "true");
        // The coupon page gets the product total with two decimals and answers under request code
        // 302.
        bundle.putString("BUNDLE_KEY_TEXT", productTotal.setScale(2).toString());
        AppNavigator.openNoActionBarPageForResult2(getActivity(), SimpleBackPage.MYCOUPON, bundle, 302);
    }
}

@Override
public void onResume() {
    super.onResume();
}

/**
 * Pay amount is productTotal + delivery fee − coupon, so 55.5 + 10 − 5 gives 60.5; the fee is set
 * only by an OK confirm response.
 */
private BigDecimal calcPayAmount(Order order) {
    return productTotal.add(order.getDeliveryFee()).subtract(couponAmount);
}

@Override
public void onDestroy() {
    super.onDestroy();
    // The field is final and set at construction, so the check always passes and the receiver from
    // onCreateView is unregistered.
    if (finishReceiver != null)
        getActivity().unregisterReceiver(finishReceiver);
}

}
