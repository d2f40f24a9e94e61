/*
 * Shows an order's serial number, price, status and creation time and lets the user pay by one of
 * two methods. The choice is remembered in the "pay_default" preference. The order comes from the
 * arguments or, if absent, is fetched by id. The confirm button asks HealthApi.getPayment for a
 * payment record, and paymentCallback hands it to AlipayPayment or WeixinPayer. A receiver
 * registered in initView and removed in onDestroy listens for the pay-complete broadcast. It then
 * shows the completed panel, sets RESULT_OK and sets payComplete, so that leaving by the back key
 * also broadcasts the finish-confirm action.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.belledex.toutiao.wxapi.WeixinPayer;
import com.belledex.toutiao.wxapi.WeixinReturn;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespOrderConfirm;
import com.zennorix.health.model.shop.RespPayment;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.pay.alipay.AlipayPayment;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class OrderPayFragment extends BaseFragment<RespCart> {

    /**
     * Argument key for the order id, used only when no order object was passed.
     */
    public final static String ORDER_ID_KEY = "order_id";

    @BindView(R.id.ckb_pay_ali)
    CheckBox aliPayCB;

    @BindView(R.id.ckb_pay_qq)
    CheckBox qqPayCB;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.txt_sn)
    TextView order_sn;
    @BindView(R.id.txt_price)
    TextView order_price;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_status)
    TextView txt_status;
    /**
     * Visible while paying; the receiver hides it once payment completes.
     */
    @BindView(R.id.ll_paying)
    LinearLayout llPaying;

    @BindView(R.id.ll_payComplete)
    LinearLayout llPayComplete;

    private Order order;
    /**
     * getLong returns 0 when the key is missing.
     */
    private Long orderId;
    private RespOrderConfirm orderConfirm;

    private PayCompleteReceiver payCompleteReceiver;

    /**
     * Set only by PayCompleteReceiver and read by finishPayment.
     */
    private boolean payComplete;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View root = inflater.inflate(R.layout.fragment_order_pay, container, false);
        ButterKnife.bind(this, root);
        initView(root);
        initData();
        return root;
    }

    @Override
    public void initView(View root) {
        Bundle arguments = getArguments();
        order = (Order) arguments.getSerializable("order");
        orderId = arguments.getLong(ORDER_ID_KEY);
        // Without an order in the arguments the views stay empty until the detail request returns
        // and fillOrderInfo runs.
        if (order == null) {
            //没有收到订单值,则去服务器拿订单值
            showDefaultWaitDialog();
            HealthApi.getOrderDetail(orderId, new ApiCallback<Order>() {
                @Override
                public void onSuccess(int statusCode, Order result) {
                    super.onSuccess(statusCode, order);
                    // Must be stored before fillOrderInfo, which reads the order field.
                    order = result;
                    fillOrderInfo();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissWaitDialog();
                }
            });

        } else {
            fillOrderInfo();
        }
        // Falls back to "ali" when nothing is saved. A saved value other than "ali" or "qq" leaves
        // both boxes unchecked, and confirm then takes the WeChat branch because aliPayCB is
        // unchecked.
        String defaultPayType = AppContext.getPreference("pay_default", "ali");
        aliPayCB.setChecked(StringUtils.equals("ali", defaultPayType));
        qqPayCB.setChecked(StringUtils.equals("qq", defaultPayType));
        //broadCast
        payCompleteReceiver = new PayCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zennorix.health.action.PAY_COMPLETE");
        // Registering with a permission limits delivery to senders that hold it.
        getActivity().registerReceiver(payCompleteReceiver, intentFilter, "com.zennorix.health.permission.PAY_COMPLETE", null);
        tvTitle.setText("订单支付");
    }

    private void fillOrderInfo() {
        txt_status.setText(order.getStatusPro());
        order_sn.setText(order.getOrderSn());
        // setScale(2) without a rounding mode throws when the amount has more than two decimals;
        // 12.5 shows as "12.50" followed by the currency suffix.
        order_price.setText(order.getPayAmount().setScale(2) + "元");
        txt_time.setText(DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.btn_pay_confirm, R.id.ll_alipay, R.id.ll_wxpay, R.id.iv_back, R.id.btn_check_order})
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_pay_confirm) {
            //支付操作
            showDefaultWaitDialog();
            // Stored in a field because paymentCallback reuses the same amount for the Alipay
            // request.
            amount = order.getPayAmount().setScale(2).toPlainString();
            // The payment method name sent to the server depends only on whether aliPayCB is
            // checked.
            HealthApi.getPayment(paymentCallback, order.getId(),
                    aliPayCB.isChecked() ? "支付宝快捷支付" : "微信支付", amount);
        } else if (vid == R.id.ll_alipay) {
            //切换支付方式
            qqPayCB.setChecked(false);
            // One box is unchecked before the other is checked, so the two are never both on after
            // a tap.
            aliPayCB.setChecked(true);
            //数据本地存储，下次默认
            AppContext.setPreference("pay_default", "ali");
        } else if (vid == R.id.ll_wxpay) {
            aliPayCB.setChecked(false);
            qqPayCB.setChecked(true);
            AppContext.setPreference("pay_default", "qq");
        } else if (vid == R.id.iv_back) {
            // Finishes without finishPayment, so no finish-confirm broadcast is sent even after a
            // completed payment.
            getActivity().finish();
        } else if (vid == R.id.btn_check_order) {
            //Turn order list
            AppNavigator.openUserOrders(getActivity(), 1);
            // Finishes this screen once the order list is opened.
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {

        // finishPayment already finishes the activity before the base class handles the back key.
        finishPayment();
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the receiver must be removed before the
        // activity goes away.
        getActivity().unregisterReceiver(payCompleteReceiver);
    }

    /**
     * 支付回调
     */
    private ApiCallback<RespPayment> paymentCallback = new ApiCallback<RespPayment>() {
        // Runs only when the request succeeds; onFinish closes the wait dialog in every case.
        @Override
        public void onSuccess(int statusCode, RespPayment payment) {
            super.onSuccess(statusCode, payment);
            // A non-OK payment record shows its reason and starts no payment.
            if (payment.OK()) {
                //跳转支付宝付款路线
                if (aliPayCB.isChecked()) {
                    //支付宝支付
                    subject = buildSubject();
                    // The subject is built at pay time and used as both the title and the body for
                    // Alipay, with the amount saved by onClick.
                    new AlipayPayment(getActivity(), subject, subject,
                            amount, payment.getPaymentSn()).pay((View) null);
                } else {
                    //微信支付
                    WeixinReturn weixinReturn = payment.getWeixinUnified();
                    //微信支付,没有成功就提示
                    if (StringUtils.equals(weixinReturn.getReturn_code(), "FAIL")) {
                        // A return code of "FAIL" shows the server's message instead of opening
                        // the WeChat payment.
                        DialogHelper.showMessageDialog(getActivity(), weixinReturn.getReturn_msg());
                    } else {
                        new WeixinPayer(getActivity()).pay(weixinReturn);
                    }
                }
            } else {
                DialogHelper.showMessageDialog(getActivity(), payment.getReason());
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissWaitDialog();
        }
    };


    /**
     * Package-private fields shared between onClick and paymentCallback.
     */
    String subject;
    String amount;

    /**
     * Joins the names of all order items with commas after a fixed bracketed prefix; items "A" and
     * "B" give the prefix followed by "A,B", and an order with no items gives the prefix alone.
     */
    private String buildSubject() {
        String _subject;
        if (CollectionUtils.isNotEmpty(order.getOrderItemSet())) {
            List<String> names = ListUtils.newArrayList();
            for (RespProduct item : order.getOrderItemSet()) {
                names.add(item.getName());
            }
            _subject = "[示例店铺]" + StringUtils.join(names, ",");
        } else {
            _subject = "[示例店铺]";
        }
        return _subject;
    }


    /**
     * Broadcasts the finish-confirm action only after a completed payment, then finishes the
     * activity either way.
     */
    private void finishPayment() {

        if (payComplete) {
            getActivity().sendBroadcast(
                    new Intent("com.zennorix.health.action.finish.shop.order.confirm"));
        }

        getActivity().finish();
    }


    /**
     * Inner class, so it can reach the fragment's views and the payComplete flag.
     */
    public class PayCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as not complete and is ignored.
            boolean isPayComplete = intent.getBooleanExtra("isPayComplete", false);
            if (isPayComplete) {
                payComplete = true;
                llPaying.setVisibility(View.GONE);
                llPayComplete.setVisibility(View.VISIBLE);
                //数据更新
                Intent intent1 = new Intent();
                // Sets RESULT_OK with an empty intent so the caller knows the order changed, then
                // broadcasts USER_CHANGE.
                getActivity().setResult(Activity.RESULT_OK, intent1);
                getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
            }
        }
    }
}
