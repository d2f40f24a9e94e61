/*
 * Shows one product's details. The product id is read from the fragment arguments and a wait
 * dialog is shown while the product info is requested. On success the title, an image banner and a
 * web view holding the description are filled, and onFinish always dismisses the dialog.
 * onCreateView binds the views before initView and initData run, so the callback finds its fields
 * set.
 */
package com.zennorix.health.ui.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.widget.banner.BannerConfig;
import com.zennorix.health.widget.banner.SimpleImageBanner;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.LogUtils;

import java.util.ArrayList;

public class ProductDetailFragment extends BaseFragment {
    @BindView(R.id.package_banner)
    SimpleImageBanner banner;
    @BindView(R.id.package_webview)
    WebView webview;
    @BindView(R.id.product_title)
    TextView productTitle;

    private Long productId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        // Bundle.getLong yields 0 when the "id" argument is absent, and that value is still
        // requested.
        productId = getArguments().getLong("id");
    }

    @Override
    public void initData() {
        showDefaultWaitDialog();
        HealthApi.getProductInfo(productId, detailCallback);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only an OK response fills the views; otherwise a toast reports that no data came back.
     */
    private ApiCallback<RespProduct> detailCallback = new ApiCallback<RespProduct>() {

        @Override
        public void onSuccess(int errcode, RespProduct resultBean) {
            super.onSuccess(errcode, resultBean);
            if (resultBean.OK()) {
                productTitle.setText(resultBean.getName());
                ArrayList images = BannerConfig.toBannerItems(resultBean.getImages());
                // The banner is given a source and started only when there is at least one image,
                // so it stays idle for a product without pictures.
                if (CollectionUtils.isNotEmpty(images)) {
                    banner.setSource(images).startScroll();
                    banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
                }
                StringBuilder builder = new StringBuilder();
                // Wraps the raw description in a small HTML page whose style stretches images to
                // the view's width.
                builder.append("<html><head><style>img{width:100%;body{margin-top:0px;padding-top:0px;}}</style></head>");
                builder.append("<body bgcolor=\"#FFFFFF\">");
                builder.append(resultBean.getDescription());
                builder.append("</body></html>");
                LogUtils.debug(builder.toString());
                // An empty base URL is used, and the encoding is given explicitly so that the
                // non-ASCII text decodes correctly.
                webview.loadDataWithBaseURL("", builder.toString(), "text/html", "UTF-8", "");
            } else {
                AppContext.showToast("获取数据为空");
            }
        }


        @Override
        public void onFinish() {
            super.onFinish();
            dismissWaitDialog();
        }
    };
}
