/*
 * Shows a paged coupon list on top of BasePageFragment. requestData fetches a page by catalog,
 * text and page number, and each page is parsed with fastjson or taken from a cache keyed by
 * catalog and page. With catalog set, clicking a usable coupon returns its amount and id as the
 * activity result. The exchange dialog redeems a code and then reloads. catalog, text, title,
 * mCurrentPage, mAdapter, mErrorLayout and loadCallback are inherited from the base class.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.Coupon;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.shop.adapter.CouponListAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Page;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;

import java.io.Serializable;

/**
 * 优惠券
 *
 */
public class CouponFragment extends BasePageFragment<Coupon> {

    /**
     * Cache keys join this prefix, the catalog and the page number, for example catalog "x" on
     * page 1 gives "coupon_x_1".
     */
    private static final String CACHE_KEY_PREFIX = "coupon_";

    @BindView(R.id.tv_change)
    TextView tvChange;//优惠券兑换

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 选择优惠券返回code
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    protected BaseListAdapter createAdapter() {
        // Delegates to cancelParseTask, which builds a CouponListAdapter that is given this
        // fragment.
        return cancelParseTask();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected long getCacheExpiry() {
        // Cache entries are kept for 30 × 60 = 1800 units of the base class's expiry.
        return 30 * 60;
    }

    @Override
    public void initView(View view) {
        StatusBarHelper.setColor(getActivity(), R.color.white);
        super.initView(view);
        // The exchange entry is hidden while picking a coupon (text set) and on a titled
        // list.
        if (StringUtils.isNotEmpty(text)) {
            tvChange.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
            tvChange.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected String getTitleFilter() {
        // An empty title yields null, so no title filter is applied.
        return StringUtils.isNotEmpty(title) ? title : null;
    }

    @Override
    protected String getCacheKey() {
        return CACHE_KEY_PREFIX + catalog + "_" + mCurrentPage;
    }

    @Override
    protected Page<Coupon> parsePage(final String results) {
        // The anonymous TypeReference keeps the generic type Page<Coupon>, so fastjson builds
        // Coupon elements rather than plain maps.
        return JSON.parseObject(results, new TypeReference<Page<Coupon>>() {
        });
    }

    @Override
    protected Page<Coupon> convertPage(Serializable serializable) {
        // Unchecked cast: a cached value must already be a Page<Coupon>.
        return (Page<Coupon>) serializable;
    }

    @Override
    protected void requestData() {
        // The reply goes to the inherited loadCallback, which drives paging and the empty view.
        HealthApi.getCoupon(mCurrentPage, catalog, text, loadCallback);
    }

    protected CouponListAdapter cancelParseTask() {
        return new CouponListAdapter(getActivity(), this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_change:
                showExchangeDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks pick a coupon only when catalog is set. Otherwise they are ignored.
        if (!StringUtils.isEmpty(catalog)) {
            // A position with no coupon is ignored.
            Coupon coupon = (Coupon) mAdapter.getItemAt(position);
            if (coupon == null) {
                return;
            }
            // Being used is checked before expiry, so a coupon that is both shows only the used
            // message.
            if (coupon.isUse()) {
                AppContext.showToast("该优惠券已使用过了");
            } else if (coupon.isExpired()) {
                AppContext.showToast("该优惠券已过期了");
            } else {
                Intent intent = new Intent();
                // Trailing zeros are dropped, so 10.00 becomes "10" and 10.50 becomes "10.5".
                intent.putExtra("cm", coupon.getMoney().stripTrailingZeros().toPlainString());
                intent.putExtra("cid", coupon.getId());
                // The result is set before finish so the calling screen receives the amount and
                // coupon id.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    private void showExchangeDialog() {
        // Inflated with no parent because the layout is handed to a dialog rather than added to
        // this fragment's view tree.
        final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_option, null);
        final MaterialEditText editText = (MaterialEditText) layout.findViewById(R.id.et_name);
        //光标定位到行尾
        editText.setSelection(editText.getText().length());
        editText.setHint("请输入兑换码");
        DialogUtils.createViewDialog(getActivity(), layout, "优惠券兑换", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // An empty code sets an error, focuses the field and shows a toast, and no request
                // is sent.
                if (editText.length() == 0) {
                    editText.setError("请输入兑换码");
                    editText.requestFocus();
                    AppContext.showToast("请输入兑换码");
                    return;
                } else {
                    final String code = editText.getText().toString();
                    showDefaultWaitDialog();
                    // The wait dialog shown here is closed in exchangeCallback.onFinish.
                    HealthApi.exchangeCode(code, exchangeCallback);
                }
            }
        }).show();

    }

    private ApiCallback<com.norvivel.core.bean.Result> exchangeCallback = new ApiCallback<com.norvivel.core.bean.Result>() {
        @Override
        public void onSuccess(int statusCode, com.norvivel.core.bean.Result result) {
            super.onSuccess(statusCode, result);

            // A successful exchange reloads the current page; a reply that is not OK shows no
            // toast in this method.
            if (result != null && result.OK()) {
                AppContext.showToast("兑换成功");
                requestData();
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
            AppContext.showToast("兑换失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissWaitDialog();
        }
    };

    @Override
    public void loadNextPage() {
        // Sets the empty-state text: the history wording when a title is set, otherwise the
        // no-available-coupons wording.
        mErrorLayout.setNoDataContent(StringUtils.isNotEmpty(title) ? "无历史优惠券~" : "暂无可用优惠券~");

        if (StringUtils.isNotEmpty(title)) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // Without a title, the empty state gets a button that opens this list again with
            // catalog "false" and a history title, where the exchange entry is hidden.
            mErrorLayout.setNoDataButton(7, "查看历史优惠券", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("BUNDLE_KEY_CATALOG", "false");
                    data.putString("BUNDLE_KEY_TITLE", "历史优惠券");
                    AppNavigator.openNoActionBarPage(getActivity(), SimpleBackPage.MYCOUPON, data);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
