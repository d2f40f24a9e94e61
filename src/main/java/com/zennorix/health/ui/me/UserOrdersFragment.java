/*
 * Shows one catalog of the user's orders as a paged list loaded with HealthApi.getOrders, and
 * offers confirm dialogs for cancelling an order or confirming its receipt. Either action shows a
 * wait dialog and sends its request with one shared result callback. On success, that callback
 * reloads the list and broadcasts a USER_CHANGE action; otherwise it shows the server's reason.
 * Any RESULT_OK returned to the fragment also reloads the list.
 */
package com.zennorix.health.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.me.adapter.UserOrderAdapter;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.flyco.dialog.b.a_2;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;

import java.io.Serializable;

public class UserOrdersFragment extends BasePageFragment<Order> {

    private static final String CACHE_PREFIX = "userorders";

    @Override
    protected BaseListAdapter createAdapter() {
        return newAdapter();
    }


    @Override
    protected Page<Order> parsePage(String rawData) {
        return com.alibaba.fastjson.JSON.parseObject(rawData,
                new TypeReference<Page<Order>>() {
                });
    }

    @Override
    protected Page<Order> castPage(Serializable memCache) {
        return (Page<Order>) memCache;
    }

    protected boolean isPagingEnabled() {
        return true;
    }


    @Override
    protected void loadData() {
        HealthApi.getOrders(catalog, mCurrentPage, loadCallback);
    }

    protected UserOrderAdapter newAdapter() {
        return new UserOrderAdapter(getActivity(), this);
    }

    @Override
    protected String getCacheKey() {
        // The key has no page number: catalog "submit" gives "userorders_submit", and the
        // all-orders tab with an empty catalog gives "userorders_".
        return CACHE_PREFIX + "_" + catalog;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getTitle() {
        return "我的订单";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
    }

    /**
     * The order id is captured as final so the dialog body can send it later; the request's result
     * goes to the shared callback field.
     */
    public void confirmCancel(final Long orderId) {
        DialogHelper.showChoiceDialog(getActivity(), "确认取消此订单吗?", new a_2() {
            @Override
            public void a() {
                showDefaultWaitDialog();
                HealthApi.cancelOrder(callback, orderId);
            }
        });
    }

    public void confirmReceived(final Long orderId) {
        DialogHelper.showChoiceDialog(getActivity(), "确认已收到货物吗?", new a_2() {
            @Override
            public void a() {
                showDefaultWaitDialog();
                HealthApi.confirmReceipt(callback, orderId);
            }
        });
    }

    /**
     * One callback serves both cancel and confirm-receipt requests, so its handling is the same
     * whichever action ran.
     */
    private ApiCallback<Result> callback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int statusCode, Result res) {
            super.onSuccess(statusCode, res);
            // Success reloads the current catalog and broadcasts the user-change action; a refused
            // request shows res.getReason() in a message dialog instead.
            if (res.OK()) {
                AppContext.showToast("操作成功");
                loadData();
                getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
            } else {
                DialogHelper.showMessageDialog((Context) getActivity(), res.getReason());
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Dismisses the wait dialog opened in confirmCancel or confirmReceived.
            dismissWaitDialog();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reloads the list on RESULT_OK, after the base class has handled the
        // result.
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
