/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets them open the address
 * editor from a footer row. onCreateView inflates and binds the layout, builds the list in
 * initView and then calls onClose, which requests the addresses from HealthApi. requestCallback
 * copies the reply into the receivers list that the adapter also holds, then refreshes the
 * adapter. A swipe and an OK result from the editor both rerun the same request, so the list is
 * reloaded from the server and never patched locally.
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
import com.zennorix.health.base.BaseRefreshFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.Receiver;
import com.zennorix.health.model.shop.RespOrderConfirm;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.shop.adapter.ReceiverListAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

/**
 * 收货地址选择
 */
public class ReceiverFragment extends BaseRefreshFragment<RespOrderConfirm> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Id of the selected address, read from the "selectId" argument. It becomes 1 when arguments
     * exist but lack that key, and stays null when there are no arguments at all.
     */
    public Long selectId;

    /**
     * Makes initView attach the add-address footer only once to this ListView, even if initView
     * runs again.
     */
    boolean footerAdded;
    private ReceiverListAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The same list instance is handed to ReceiverListAdapter and refilled in place by
     * requestCallback, so the adapter is never rebuilt after a load.
     */
    private List<Receiver> receivers = ListUtils.newArrayList();

    /**
     * True whenever the arguments contain a "source" key, whatever its value. It is passed on to
     * the adapter.
     */
    private boolean hasSource = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        View root = inflater.inflate(R.layout.fragment_shop_list, container, false);
        // Binding has to happen before initView, which uses listview and tvTitle.
        ButterKnife.bind(this, root);
        initView(root);
        // Starts the first address load as soon as the view exists.
        onClose();
        return root;
    }

    public void initView(View root) {
        if (getArguments() != null) {
            // The default of 1 applies only when getArguments is non-null but has no "selectId".
            selectId = getArguments().getLong("selectId", 1);
            hasSource = getArguments().containsKey("source");
        }

        mEmptyLayout = (EmptyLayout) root.findViewById(R.id.error_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swiperefreshlayout);

        if (!footerAdded) {
            View addCellView = mInflater.inflate(R.layout.fragment_receiver_add_cell, null);
            // The footer is added as non-selectable, so ListView does not treat it as an item; its
            // own click listener handles taps.
            listview.addFooterView(addCellView, null, false);
            listview.setFooterDividersEnabled(false);
            addCellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle extras = new Bundle();
                    // A blank Receiver is passed as the address to edit. Request code 110 routes
                    // the editor's result back to onActivityResult.
                    extras.putSerializable("receiver", new Receiver());
                    AppNavigator.openNoActionBarPageForResult2(getActivity(), SimpleBackPage.ReceiverEdit, extras, 110);
                }
            });
            footerAdded = true;
        }
        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swiperefreshlayout);
        // The adapter gets this fragment, the shared receivers list and the hasSource flag.
        adapter = new ReceiverListAdapter(getActivity(), this, receivers, hasSource);
        listview.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        tvTitle.setText("收货地址管理");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code. Cancelled results leave the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            onClose();
        }
    }

    /**
     * Requests the address list from HealthApi; the reply arrives in requestCallback.
     */
    @Override
    public void onClose() {
        HealthApi.getReceiver(requestCallback);
    }



    private ApiCallback<RespOrderConfirm> requestCallback = new ApiCallback<RespOrderConfirm>() {
        @Override
        public void onSuccess(int attrs, RespOrderConfirm result) {
            super.onSuccess(attrs, result);
            // On an OK reply the result is stored and the list is replaced wholesale. If
            // getReceivers has no entries, the list stays cleared instead of keeping the old rows.
            if (result.OK()) {
                ReceiverFragment.this.result = result;
                ReceiverFragment.this.receivers.clear();
                if (CollectionUtils.isNotEmpty(ReceiverFragment.this.result.getReceivers())) {
                    ReceiverFragment.this.receivers.addAll(ReceiverFragment.this.result.getReceivers());
                }
                adapter.notifyDataSetChanged();
            } else {
                // A non-OK reply shows the network error layout but leaves the previously loaded
                // rows in place.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            // Runs after both branches, so the loading indicator stops whether or not the reply
            // was OK.
            hideLoading();
        }

        @Override
        public void onFailure() {
            super.onFailure();
            // A transport failure only updates the empty view; the current rows are not cleared.
            updateEmptyView();
        }
    };

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        // A new load starts only when mState is not STATE_REFRESH.
        if (mState != STATE_REFRESH) {

            showLoading();
            onClose();
        }
    }
}
