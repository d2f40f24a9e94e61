/*
 * Runs a package shop screen made of a list of package types and a list of packages. indexCallback
 * stores a successful RespEcIndex in the inherited result field. It then calls refreshTypes to
 * fill the type list and refreshResults to fill the package list, updates the empty view and cart
 * badge, and caches the response under a key built from categoryId. selectCategory changes the
 * highlighted type and sets a one-shot flag that makes the next refreshResults jump to the top.
 * addToCart posts to the cart API when the user is logged in and otherwise opens login;
 * cartCallback then bumps the cart count held in result.
 */
package com.zennorix.health.ui.shop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseRefreshFragment;
import com.zennorix.health.model.shop.RespEcIndex;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.shop.adapter.PackageListAdapter;
import com.zennorix.health.ui.shop.adapter.PackageTypeAdapter;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;

import java.util.List;

/**
 * 套餐
 */
public class PackageFragment extends BaseRefreshFragment<RespEcIndex> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Type list; its adapter reads typeNames and typeImages by reference, so refreshTypes refills
     * those lists in place instead of replacing them.
     */
    @BindView(R.id.lv_guide_type)
    ListView lvType;
    @BindView(R.id.lv_guide_content)
    ListView felvContent;

    private PackageTypeAdapter typeAdapter;
    private PackageListAdapter packageAdapter;

    private RespEcIndex.EcResult ecResult = new RespEcIndex.EcResult();
    /**
     * Position of the highlighted type, written by selectCategory and reapplied in refreshTypes
     * after the type lists are refilled.
     */
    private int selectedType;
    private int currentIndex = 0;
    /**
     * Only feeds getCacheKey; it stays null until selectCategory runs, so the key is then
     * "ecIndex_null".
     */
    private String categoryId;

    private TextView cartBadge;

    /**
     * These two list instances are handed to typeAdapter in initView, so they must never be
     * reassigned or the adapter would keep showing the old lists.
     */
    private List<String> typeNames = ListUtils.newArrayList();
    private List<String> typeImages = ListUtils.newArrayList();

    private long pageNum = 1;
    private boolean scrollToTop;

    /**
     * The empty layout is set to the no-data state before updateEmptyView, so an empty screen
     * shows "no data" rather than another state.
     */
    @Override
    public void initView(View view) {

        typeAdapter = new PackageTypeAdapter(getActivity(), this, typeNames, typeImages);
        lvType.setAdapter(typeAdapter);

        packageAdapter = new PackageListAdapter(getActivity(), this);
        felvContent.setAdapter(packageAdapter);

        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        updateEmptyView();
    }

    @Override
    public void initData() {

    }

    private void loadData(boolean refresh) {

    }

    /**
     * Clears both lists, then refills them from result, keeping the same objects the adapter
     * holds. It re-sets the selection before notifying, so the highlight survives the reload.
     */
    public void refreshTypes() {
        typeNames.clear();
        typeImages.clear();
        typeNames.addAll(result.getTypes());
        typeImages.addAll(result.getTypesImgs());
        typeAdapter.setSelectedPosition(selectedType);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * scrollToTop is consumed once. After selectCategory sets it, this refresh jumps to row 0 and
     * clears it, so later refreshes keep the user's scroll position.
     */
    public void refreshResults() {
        packageAdapter.setCatalog(result.getType());
        packageAdapter.setEcResult(result.getResult());
        packageAdapter.notifyDataSetChanged();
        if (scrollToTop) {
            felvContent.setSelection(0);
            scrollToTop = false;
        }
    }


    @Override
    public void onRefresh() {
        // Ignores a pull while a refresh is already in progress, so overlapping requests are not
        // started.
        if (mState == STATE_REFRESH) return;
        showLoading();
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Stores categoryId before loadData is called, so the cache key used when the response arrives
     * matches the chosen category.
     */
    public void selectCategory(int type, String categoryId) {
        selectedType = type;
        typeAdapter.setSelectedPosition(selectedType);
        packageAdapter.setCatalog(result.getType());
        typeAdapter.notifyDataSetChanged();
        this.categoryId = categoryId;
        scrollToTop = true;
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_index;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("onResume()");
        loadData(false);
    }

    public String getTitle() {
        return "化工套餐";
    }

    /**
     * Guests are sent to login with request code 8 and no cart request is made; otherwise a wait
     * dialog covers the request until cartCallback dismisses it.
     */
    public void addToCart(Long productId) {
        if (AppContext.getInstance().isLoggedIn()) {
            showDefaultWaitDialog();
            HealthApi.addCart(productId, cartCallback, 1);
        } else {
            AppNavigator.openLoginForResult(getActivity(), 8);
        }
    }

    /**
     * Only an OK response replaces result. A failure shows the server's reason and keeps the
     * previous data. onFinish refreshes the empty view in both cases.
     */
    private ApiCallback<RespEcIndex> indexCallback = new ApiCallback<RespEcIndex>() {
        @Override
        public void onSuccess(int errcode, RespEcIndex resultBean) {
            super.onSuccess(errcode, resultBean);
            if (resultBean.OK()) {
                result = resultBean;
                refreshTypes();
                refreshResults();
                updateEmptyView();
                updateCartBadge(result.getCartNum());
                helper.saveCache(getCacheKey(), resultBean, getCacheType());
            } else {
                AppContext.showToast(resultBean.getReason());
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            updateEmptyView();
        }
    };

    /**
     * Any non-zero count shows the badge with its number and a pulse; for example, 3 shows "3",
     * while 0 hides it.
     */
    private void updateCartBadge(int cartNum) {
        if (cartNum != 0) {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(cartNum + "");
            ViewBinder.pulseCartBadge(cartBadge);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter named result shadows the fragment field, hence PackageFragment.this.result.
     * The count is raised locally, for example from 2 to 3, without reloading the index.
     */
    private ApiCallback<Result> cartCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int errcode, Result result) {
            if (result.OK()) {
                AppContext.showToast("成功添加到购物车");
                PackageFragment.this.result.setCartNum(PackageFragment.this.result.getCartNum() + 1);
                updateCartBadge(PackageFragment.this.result.getCartNum());
            } else {
                AppContext.showToast("添加购物车失败");
            }
            dismissWaitDialog();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissWaitDialog();
        }
    };

    /**
     * For example, categoryId "12" gives "ecIndex_12".
     */
    private String getCacheKey() {
        return "ecIndex_" + categoryId;
    }


}
