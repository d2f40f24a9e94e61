/*
 * Builds the about screen. It inflates the layout, binds the version and description text views,
 * registers four views as click targets on this fragment, fills in a fixed HTML description and
 * shows the app version. onClick then reopens the start screen, opens the app market, or opens the
 * website.
 */
package com.zennorix.health.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppStart;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.utils.NetworkUtils;

/**
 * 关于页面
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;

    @BindView(R.id.tv_html)
    TextView tv_html;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding must come before initViews and showVersion, because both use the bound fields
        // tv_html and mTvVersionName.
        ButterKnife.bind(this, view);
        initViews(view);
        showVersion();
        return view;
    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.rl_welcome).setOnClickListener(this);
        view.findViewById(R.id.rl_grade).setOnClickListener(this);
        view.findViewById(R.id.tv_kyhsite).setOnClickListener(this);
        view.findViewById(R.id.tv_knowmore).setOnClickListener(this);
        // Html.fromHtml turns the two paragraph strings into styled text for the TextView.
        tv_html.setText(Html.fromHtml(
                "<p style=\"text-indent:2em\">示例企业专注于打造专业化工领域的互联网产品，致力为用户搭建一个集互动社区、权威咨询、流行资讯、化工工具及网络商城为一体的便捷的化工文化传播平台。<p/>" +
                        "<p style=\"text-indent:2em\">我们是化工观念的传播者，我们是科学饮食的领导者，我们是良好习惯的培养者，我们是快乐运动的推广者。<p/>"));
    }

    @Override
    public void showVersion() {
        // Example: a version name of 1.2 is shown as "v 1.2".
        mTvVersionName.setText("v " + NetworkUtils.getVersionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_welcome://欢迎界面
                Intent intent = new Intent(getActivity(), AppStart.class);
                // Sets isFromOther to true in the extras for AppStart to read.
                intent.putExtra("isFromOther", true);
                startActivity(intent);
                break;
            case R.id.rl_grade://给个好评
                NetworkUtils.openMarket((Context) getActivity());
                break;
            case R.id.tv_kyhsite://官网
                AppNavigator.openUrl((Context) getActivity(),"http://www.maker.example");
        }
    }
}
