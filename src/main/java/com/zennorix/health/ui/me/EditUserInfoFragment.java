/*
 * Inflates the fragment_bmi layout, binds its views with ButterKnife, and runs initView and then
 * initData before returning the view. onResume calls initData again, so data setup runs at
 * creation and again on every resume.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseFragment;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;

public class EditUserInfoFragment extends BaseFragment {

  private ApiCallback<Result> callback = new ApiCallback<Result>() {

    @Override
    public void onSuccess(int errorNo, Result result) {
      super.onSuccess(errorNo, result);
      if (result.OK()) {

      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // 初始化View
    View view = inflater.inflate(R.layout.fragment_bmi, container, false);
    // Binding comes before initView so that any bound fields are set when it runs.
    ButterKnife.bind(this, view);
    initView(view);//初始化控件
    initData();
    return view;
  }

  @Override
  public void initView(View view) {
  }

  @Override
  public void initData() {

  }

  @Override
  public void onClick(View view) {
  }

  @Override
  public void onResume() {
    super.onResume();
    initData();
  }

}//end class
