/*
 * Shows the delivery records of one order as a paged list. The order id comes from the fragment
 * arguments, and requestData sends it to the delivery API with the shared httpHandler.
 * createTypeReference supplies Page<DeliveryItem> as the type of the reply, createAdapter supplies
 * the list adapter, and caching is turned off.
 */
package com.zennorix.health.ui.shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewPageFragment;
import com.zennorix.health.model.shop.DeliveryItem;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.shop.adapter.DeliveryListAdapter;
import com.norvivel.core.bean.Page;

public class DeliveryListFragment extends BaseRecyclerViewPageFragment<DeliveryItem> {

public static final String ORDER_ID_KEY = "orderId";
private Long orderId;

@BindView(R.id.tv_title)
TextView tvTitle;

@Override
protected void initArguments(Bundle bundle) {
    super.initArguments(bundle);
    if (bundle != null) {
        // getLong returns 0 when the key is absent, so a bundle without "orderId" requests order
        // 0, while a null bundle leaves orderId null.
        orderId = bundle.getLong(ORDER_ID_KEY);
    }
}

@Override
public int getLayoutId() {
    return R.layout.fragment_delivery;
}

@Override
protected void afterViewCreated(View view) {
    super.afterViewCreated(view);
    tvTitle.setText(getResources().getString(R.string.actionbar_title_delivery_list));
}

@Override
protected void requestData() {
    // The response goes to httpHandler.
    HealthApi.orderDelivery(orderId, httpHandler);
}

@Override
protected boolean isCacheEnabled() {
    return false;
}

@Override
protected BaseRecyclerAdapter<DeliveryItem> createAdapter() {
    return new DeliveryListAdapter(getActivity(), 0);
}

@Override
protected TypeReference createTypeReference() {
    return new TypeReference<Page<DeliveryItem>>() {
    };
}

}
