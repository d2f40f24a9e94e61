/*
 * Lists the items of one order so each can be evaluated. initView reads the Order from the
 * arguments and gives it to an EvaluateListAdapter. initData then fills the adapter or shows the
 * no-data state. When an evaluation screen returns RESULT_OK with a "pid" extra, the matching
 * product is marked commented and the list is redrawn. The last pid is kept and handed back with
 * RESULT_OK when this screen closes by the back arrow or the system back key.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.ui.shop.adapter.EvaluateListAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.utils.CollectionUtils;

public class OrderEvaluateListFragment extends BaseFragment<RespProduct> {


    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.error_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Order order;

    private EvaluateListAdapter adapter;

    /**
     * Null until an evaluation result arrives, then holds the last returned product id.
     */
    private Long pid = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View root = inflater.inflate(R.layout.fragment_simple_listview, container, false);
        ButterKnife.bind(this, root);
        initView(root);
        initData();
        return root;
    }

    @Override
    public void initView(View root) {
        tvTitle.setText("评价列表");
        order = (Order) getArguments().getSerializable("order");
        // Pull-to-refresh is off because the list comes only from the order in the arguments.
        swipeRefreshLayout.setEnabled(false);
        // The loading state shows until initData replaces it with either the no-data or the hidden
        // state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        adapter = new EvaluateListAdapter(getActivity(), order);
        mListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // An order with no items shows the no-data state and leaves the adapter empty.
        if (CollectionUtils.isEmpty(order.getOrderItemSet())) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
                adapter.addData(order.getOrderItemSet());
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //返回评价后的商品ID
            pid = data.getLongExtra("pid",0);
            // getLongExtra defaults to 0, so a result without "pid" fails the > 0 check and
            // changes nothing.
            if(pid!=null && pid >0){
                for (RespProduct product : order.getOrderItemSet()) {
                    // Compares the int values of the ids, so pid 42 matches a product whose id is
                    // 42, and the loop stops at the first match.
                    if(pid.intValue() == product.getId().intValue()){
                        product.setCommented(true);
                        break;
                    }
                }
                // The list is redrawn so the changed commented flag shows.
                adapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            Intent intent = new Intent();
            // Unlike onBackPressed, this puts the extra even while pid is null.
            intent.putExtra("pid",pid);
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {

        Intent intent = new Intent();
        if(pid!=null)
            intent.putExtra("pid",pid);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
        // Returns true after finishing the activity itself.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
