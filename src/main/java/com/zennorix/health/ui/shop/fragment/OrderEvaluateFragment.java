/*
 * Lets the user rate one product of an order and post the rating with a written comment. initView
 * reads the Order and RespProduct from the fragment arguments and sets a submit listener that
 * turns away empty text. Otherwise it shows a wait dialog and sends the order id, product id, star
 * rating and text through HealthApi.commentEc. The shared resultCallback closes the dialog once
 * the request ends. On an OK result it returns RESULT_OK with the product id under "pid" and
 * finishes the host activity.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.service.HealthApi;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;

public class OrderEvaluateFragment extends BaseFragment<RespProduct> {


    @BindView(R.id.raingbar)
    RatingBar ratingBar;

    @BindView(R.id.comment_content)
    EditText editText;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_submit_evaluate)
    TextView submitBtn;

    private Order order;
    /**
     * Set only in initView from the arguments, and read later by both the submit listener and
     * resultCallback, so it must be present before either runs.
     */
    private RespProduct product;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View root = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // Binding has to come before initView, because initView writes to tvTitle and submitBtn,
        // which stay null until bound.
        ButterKnife.bind(this, root);
        initView(root);
        initData();
        return root;
    }

    @Override
    public void initView(View root) {
        tvTitle.setText("评价详情");
        Bundle arguments = getArguments();
        // The caller must put the order and product under the keys "order" and "product" as
        // Serializable values.
        order = (Order) arguments.getSerializable("order");
        product = (RespProduct) arguments.getSerializable("product");

        // The submit button is wired here rather than through @OnClick, so onClick below never
        // sees it.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts characters, so text made only of spaces passes this check.
                if(editText.length() <=0){
                    AppContext.showToast("请写下购买体会哦!");
                }else {
                    // The dialog stays up until resultCallback.onFinish dismisses it, on success
                    // and on failure alike.
                    showDefaultWaitDialog();
                    // getRating() returns the bar's float star value, sent unchanged.
                    HealthApi.commentEc(order.getId(), product.getId(), ratingBar.getRating(),
                            editText.getText().toString(), resultCallback);
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            // Finishes without setResult, so the caller gets the default canceled result and does
            // not mark the product as evaluated.
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Created once with the fragment and reused by every submit.
     */
    private ApiCallback<Result> resultCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int statusCode, Result result) {
            super.onSuccess(statusCode, result);
            // A null or non-OK result shows no toast and leaves the screen open; only onFinish
            // closes the dialog.
            if (result != null && result.OK()) {
                AppContext.showToast("评价成功");
                //数据更新
                Intent intent = new Intent();
                // OrderEvaluateListFragment.onActivityResult reads "pid" to mark this product as
                // commented.
                intent.putExtra("pid",product.getId());
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            AppContext.showToast("评价失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after success and after failure, so the wait dialog never stays up.
            dismissWaitDialog();
        }
    };


}
