/*
 * Shows one shop order passed in the fragment arguments: status text and icon, receiver, invoice,
 * prices and one inflated row per product, then a footer of action buttons chosen by the order
 * status. After the views are filled, loadData asks the server for delivery records and, for
 * unpaid orders, a countdown. Their callbacks update the delivery row or rebuild the buttons and
 * start the timer. Cancel and confirm-receipt share one callback that broadcasts the USER_CHANGE
 * action, sets RESULT_OK and closes the activity. The comment page's result comes back through
 * onActivityResult, which marks the item as commented and redraws the status and buttons.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.flyco.dialog.b.a_2;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.DeliveryItem;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespOrderCountdown;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment<RespCart> {

    @BindView(R.id.iv_status_icon)
    ImageView ivStatusIcon;
    @BindView(R.id.txt_order_state)
    TextView txt_order_state;
    @BindView(R.id.txt_sub_msg)
    TextView txt_sub_msg;
    @BindView(R.id.order_sn)
    TextView order_sn;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.tv_receiver_name)
    TextView orderReceiverName;
    @BindView(R.id.order_receiver_phone)
    TextView order_receiver_phone;
    @BindView(R.id.order_receiver_address)
    TextView order_receiver_address;
    @BindView(R.id.order_order_desc)
    TextView order_order_desc;
    @BindView(R.id.btn_confirmReceipt)
    TextView btn_confirmReceipt;//确认收货按钮
    @BindView(R.id.btn_comment)
    TextView btn_comment;
    @BindView(R.id.btn_pay)
    TextView btn_pay;
    @BindView(R.id.btn_del)
    TextView btn_del;


    @BindView(R.id.ll_products)
    LinearLayout itemContainer;//订单商品列表
    @BindView(R.id.tv_deliver_price)
    TextView deliverPrice;
    @BindView(R.id.tv_coupons_price)
    TextView couponsPrice;
    @BindView(R.id.tv_total_price)
    TextView totalPrice;
    @BindView(R.id.tv_real_price)
    TextView realPrice;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;//普通发票


    @BindView(R.id.tv_delivery_info)
    TextView tvDeliveryInfo;//物流信息
    @BindView(R.id.ll_order_detail_top_footer)
    LinearLayout footerContainer;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;//物流跳转布局

    /**
     * Set once in initViews from the arguments, and every later method reads it, so initViews must
     * run before loadData and before any callback.
     */
    private Order order;
    /**
     * Stays null until countdownCallback receives a response; refreshActionButtons starts the
     * timer only once this is set.
     */
    private RespOrderCountdown countdown;
    private ArrayList<RespProduct> orderItems;

    /**
     * Filled only by a delivery response with at least one entry; the ll_delivery click handler
     * reads its first element.
     */
    public List<DeliveryItem> deliveryItems;

    /**
     * Parses the body as a page of delivery records. With a non-empty result it stores them,
     * reveals the delivery row and shows the first record's description. A null page, an empty
     * result, a parse exception or an HTTP failure leaves the row and deliveryItems unchanged.
     */
    private TextHttpResponseHandler deliveryCallback = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            try {
                Page<DeliveryItem> deliveryPage = JSON.parseObject(responseBody, new TypeReference<Page<DeliveryItem>>() {
                });
                if (deliveryPage != null && CollectionUtils.isNotEmpty(deliveryPage.getResult())) {
                    deliveryItems = deliveryPage.getResult();
                    llDelivery.setVisibility(View.VISIBLE);
                    tvDeliveryInfo.setText(deliveryItems.get(0).getDescription());
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        }


        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View viewRoot = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Binding must come before initViews, which writes to the bound fields, and initViews must
        // come before loadData, which needs the order id.
        ButterKnife.bind(this, viewRoot);
        initViews(viewRoot);
        loadData();
        return viewRoot;
    }

    @Override
    public void initViews(View view) {
        tvTitle.setText("订单详情");
        // The "order" argument is required; without it the next line throws.
        order = (Order) getArguments().getSerializable("order");
        orderItems = order.getOrderItemSet();
        // The status description must hold at least one string. With two or more, the first is the
        // headline and the second the sub message; with exactly one, the sub message row is
        // hidden.
        if (order.getOrderDetailStatusDesc().length > 1) {
            txt_order_state.setText(order.getOrderDetailStatusDesc()[0]);
            txt_sub_msg.setText(order.getOrderDetailStatusDesc()[1]);
        } else {
            txt_order_state.setText(order.getOrderDetailStatusDesc()[0]);
            txt_sub_msg.setVisibility(View.GONE);
        }

        updateStatusIcon(order.getOrderStatus());

        order_sn.setText(order.getOrderSn());
        order_time.setText(DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm"));
        order_receiver_phone.setText(order.getShipPhone());
        order_receiver_address.setText(order.getShipAddress());
        order_order_desc.setText(order.getMemo());
        orderReceiverName.setText(order.getShipName());

        // The invoice row is made visible only when there is invoice text; otherwise it keeps its
        // layout visibility.
        if (StringUtils.isNotBlank(order.getInvoice())) {
            llBill.setVisibility(View.VISIBLE);
            tvBill.setText(order.getInvoice());
        }

        // The delivery fee keeps its own scale through toPlainString, while the other amounts are
        // forced to two decimals.
        deliverPrice.setText("+" + "￥" + order.getDeliveryFee().toPlainString());
        // setScale(2) with no rounding mode pads the value, so 12.5 becomes "12.50". It throws
        // ArithmeticException if the amount has nonzero digits past two decimals.
        totalPrice.setText("￥" + order.getPackageTotalPrice().setScale(2).toString());
        // The coupon amount is written only when both the coupon and its money are present;
        // otherwise the label keeps its layout text.
        if (null != order.getCoupon() && null != order.getCoupon().getMoney()) {
            couponsPrice.setText("-￥" + order.getCoupon().getMoney().setScale(2).toString());
        }
        realPrice.setText("￥" + order.getPayAmount().setScale(2).toString());
        // Clearing the container first keeps a repeated call from duplicating the product rows.
        itemContainer.removeAllViews();

        for (int i = 0; i < orderItems.size(); i++) {
            RespProduct item = orderItems.get(i);
            // Each product gets its own inflated row; two units show as " x2", and the price is
            // the item's plain value.
            LinearLayout viewOrderItem = (LinearLayout) inflateView(R.layout.fragment_order_confirm_item);
            ImageView item_pic = (ImageView) viewOrderItem.findViewById(R.id.item_pic);
            TextView quantity = (TextView) viewOrderItem.findViewById(R.id.confirmorder_detail_group_tit_qu);
            TextView productTitle = (TextView) viewOrderItem.findViewById(R.id.confirmorder_detail_group_tit);
            TextView price = (TextView) viewOrderItem.findViewById(R.id.confirmorder_detail_group_tit_totalprice);
            TextView tvFormat = (TextView) viewOrderItem.findViewById(R.id.tv_product_format);
            ImageLoader.display(item.getImage(), item_pic);
            quantity.setText(" x" + item.getQuantity());
            productTitle.setText(item.getTitle());
            tvFormat.setText("规格: "+item.getFormat());
            price.setText("￥" + item.getPrice().toPlainString());
            itemContainer.addView(viewOrderItem);
        }
        // Buttons depend on the status and, for completed orders, on the comment state, so they
        // are set last.
        refreshActionButtons();
    }

    /**
     * Runs more than once: from initViews, after the countdown response and after a comment
     * result. It therefore hides all four buttons first and then shows only those matching the
     * current status. The listeners set here replace the ones the binding class put on btn_del,
     * btn_pay and btn_comment.
     */
    private void refreshActionButtons() {
        btn_del.setVisibility(View.GONE);
        btn_comment.setVisibility(View.GONE);
        btn_pay.setVisibility(View.GONE);
        btn_confirmReceipt.setVisibility(View.GONE);

        String orderStatus = order.getOrderStatus();

        // unpaid orders count down to automatic closing
        if (StringUtils.equals("SUBMIT", orderStatus)) {
            // The timer starts only after countdownCallback has stored a response with a positive
            // remaining time. On the first call from initViews, countdown is still null.
            if (null != countdown) {

                countdownSeconds = countdown.getCountdown();
                if (countdownSeconds > 0) {
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }
        }

        // For unpaid orders, cancel asks for confirmation, shows a wait dialog and calls
        // cancelOrder. Pay opens the payment page with the same order.
        if (StringUtils.equals(orderStatus, "SUBMIT")) {
            btn_del.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showChoiceDialog(getActivity(), "确认取消订单吗?", new a_2() {
                        @Override
                        public void a() {
                            showDefaultWaitDialog();
                            HealthApi.cancelOrder(orderActionCallback, order.getId());
                        }
                    });
                }
            };
            btn_del.setOnClickListener(listener);
            btn_pay.setVisibility(View.VISIBLE);
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    AppNavigator.openNoActionBarPage(getActivity(), SimpleBackPage.OrderPay, bundle);
                }
            });

        }
        // MAKE orders can confirm receipt, and this uses the same result callback as cancel.
        if (StringUtils.equals(orderStatus, "MAKE")) {
            btn_confirmReceipt.setVisibility(View.VISIBLE);
            btn_confirmReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showChoiceDialog(getActivity(), "确认已收到货物吗?", new a_2() {
                        @Override
                        public void a() {
                            showDefaultWaitDialog();
                            HealthApi.confirmReceipt(orderActionCallback, order.getId());
                        }
                    });
                }
            });
        }
        // Completed orders offer commenting until every item is commented; after that the whole
        // footer is hidden.
        if (StringUtils.equals(orderStatus, "COMPLETED")) {
            if (order.isAllCommented()) {
                footerContainer.setVisibility(View.GONE);
            } else {
                btn_comment.setVisibility(View.VISIBLE);
                btn_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        // Request code 1005 is matched in onActivityResult.
                        AppNavigator.openNoActionBarPageForResult(getActivity(), SimpleBackPage.OrderListEvaluate, bundle, 1005);
                    }
                });
            }
        }
        // These two statuses have no actions, so the footer is hidden.
        if (StringUtils.equals(orderStatus, "CONFIRM")
                || StringUtils.equals(orderStatus, "INVALID")) {
            footerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Delivery info is requested for every order. The countdown is requested only for SUBMIT
     * orders, the only status that uses it.
     */
    @Override
    public void loadData() {
        HealthApi.orderDelivery(order.getId(), deliveryCallback);
        if (StringUtils.equals("SUBMIT", order.getOrderStatus())) {
            HealthApi.getOrderCountdown(countdownCallback, order.getId());
        }
    }

    /**
     * Maps the five known status keys to their drawables, and any other key hides the icon. A null
     * key throws, as a switch on a null String does.
     */
    private void updateStatusIcon(String statusKey) {
        switch (statusKey) {
            case "SUBMIT":
                ivStatusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.order_status_icon_submit));
                break;
            case "CONFIRM":
                ivStatusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.order_status_icon_confirm));
                break;
            case "MAKE":
                ivStatusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.order_status_icon_make));
                break;
            case "COMPLETED":
                ivStatusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.order_status_icon_completed));
                break;
            case "INVALID":
                ivStatusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.order_status_icon_invalid));
                break;
            default:
                ivStatusIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result from the comment page is handled. data is read without a null
        // check, so that page must return an intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 1005) {
            // A missing or non-positive pid means there is no item to mark, and nothing is
            // redrawn.
            Long pid = data.getLongExtra("pid", -1L);
            if (pid != null && pid > 0L) {
                for (RespProduct item : order.getOrderItemSet()) {
                    // Ids are compared as ints, and the loop stops at the first match.
                    if (pid.intValue() == item.getId().intValue()) {
                        item.setCommented(true);
                        break;
                    }
                }
                // Marking an item can change isAllCommented and the status text, so status, icon
                // and buttons are redrawn the same way as in initViews.
                if (order.getOrderDetailStatusDesc().length > 1) {
                    txt_order_state.setText(order.getOrderDetailStatusDesc()[0]);
                    txt_sub_msg.setText(order.getOrderDetailStatusDesc()[1]);
                } else {
                    txt_order_state.setText(order.getOrderDetailStatusDesc()[0]);
                    txt_sub_msg.setVisibility(View.GONE);
                }

                updateStatusIcon(order.getOrderStatus());
                refreshActionButtons();
            }
        }
    }

    /**
     * Remaining seconds, seeded from the countdown response and decremented once per second by
     * countdownRunnable.
     */
    private int countdownSeconds = 0;
    private Handler handler = new Handler();
    /**
     * Decrements the count, then shows the hours, minutes and seconds left and reschedules itself
     * while the count is nonzero. At zero it stops without updating the text. For example, 3725
     * becomes 3724 and shows as 1 hour, 2 minutes (3724/60 = 62, 62 % 60 = 2) and 4 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds != 0) {
                txt_sub_msg.setText("剩余" + countdownSeconds / 60 / 60 + "小时" + countdownSeconds / 60 % 60 + "分" + countdownSeconds % 60 + "秒自动关闭");
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Shared by cancel and confirm receipt. On an OK result it broadcasts the USER_CHANGE action,
     * sets RESULT_OK on the host activity and finishes it; otherwise it only shows a failure
     * toast.
     */
    private ApiCallback<Result> orderActionCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int errorCode, Result result) {
            super.onSuccess(errorCode, result);

            if (result.OK()) {
                AppContext.showToast("操作成功");
                getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                AppContext.showToast("操作失败");
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Dismisses the wait dialog that was shown before cancelOrder or confirmReceipt was
            // called.
            dismissWaitDialog();
        }
    };

    /**
     * Stores the response even when it is null. A non-null response also copies its status into
     * the order and rebuilds the buttons, which starts the timer for unpaid orders.
     */
    private ApiCallback<RespOrderCountdown> countdownCallback = new ApiCallback<RespOrderCountdown>() {
        @Override
        public void onSuccess(int errorCode, RespOrderCountdown respCountdown) {
            super.onSuccess(errorCode, respCountdown);
            countdown = respCountdown;
            if (respCountdown != null) {
                order.setStatus(countdown.getStatus());
                refreshActionButtons();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Only back and the delivery row do anything here. The three buttons also routed here fall to
     * default, and their actions come from the listeners set in refreshActionButtons.
     */
    @Override
    @OnClick({R.id.btn_comment, R.id.btn_pay, R.id.btn_del, R.id.ll_delivery, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.ll_delivery:
                // The delivery list opens only after a delivery response has stored records and
                // the first record has a time.
                if (deliveryItems != null && deliveryItems.get(0).getTime() != null) {
                    AppNavigator.openDeliveryList(getActivity(), order.getId());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
