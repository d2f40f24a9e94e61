/*
 * Shows a form for creating or editing one delivery receiver: name, address, phone and a sex radio
 * choice. initView reads the receiver from the fragment arguments, fills the form and shows the
 * delete action when the receiver has an id. Saving copies the form into that receiver, checks
 * that name, address and phone are non-empty, then sends it through HealthApi.mergeReceiver.
 * Deleting asks for confirmation and calls HealthApi.deleteReceiver. Both requests share one
 * callback that sets RESULT_OK and closes the activity on an OK result, and the receiver_edit
 * action fetches a single low-power location fix and writes its address into the address field.
 */
package com.zennorix.health.ui.shop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.shop.Receiver;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;

public class BillFragment extends BaseFragment<Result> {
    @BindView(R.id.address_username)
    AutoCompleteTextView addressUsername;
    @BindView(R.id.address_useraddress)
    AutoCompleteTextView addressUseraddress;
    @BindView(R.id.address_userphone)
    AutoCompleteTextView addressUserphone;
    @BindView(R.id.address_delete)
    TextView addressDelete;
    @BindView(R.id.address_usersex_container)
    RadioGroup addressUsersexContainer;
    @BindView(R.id.tv_receiver_save)
    TextView tvReceiverBtn;

    /**
     * Set from the arguments in initView and updated in place from the form; the same object is
     * sent to both save and delete.
     */
    private Receiver receiver;  // 当前正在编辑的用户
    private Result result;

    // 地理定位client
    protected AMapLocationClient locationClient = null;
    /**
     * Rebuilt on each startLocation call and released in onDestroy.
     */
    protected AMapLocationClientOption locationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored on the inflater field inherited from the base fragment.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_order_bill, container, false);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        // The fragment must be given arguments holding a serialized receiver under "receiver";
        // without it the id check below throws.
        receiver = (Receiver) getArguments().getSerializable("receiver");
        // A null id marks a new receiver, so the form is left empty and the delete action is not
        // shown here.
        if (receiver.getId() != null) {
            addressUsername.setText(receiver.getName());
            addressUseraddress.setText(receiver.getAddress());
            addressUserphone.setText(receiver.getPhone());
            // Any sex value other than the male label, including null, checks the female button.
            if (StringUtils.equals("先生", receiver.getSex())) {
                addressUsersexContainer.check(R.id.address_usersex_male);
            } else {
                addressUsersexContainer.check(R.id.address_usersex_female);
            }
            addressDelete.setVisibility(View.VISIBLE);
        }

        tvReceiverBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveReceiver(receiver);
            }
        });
    }

    /**
     * 编辑用户信息(保存)
     *
     * @param receiver
     */
    private void saveReceiver(Receiver receiver) {
        // Writes the form into the receiver field, which is the same object as the parameter here,
        // so the checks below see the typed values.
        fillReceiverFromForm();
        // Checks run in form order and stop at the first empty field, focusing it; a blank name
        // and a blank phone together report only the name.
        if (StringUtils.isEmpty(receiver.getName())) {
            BaseApplication.showToast("联系人不能为空");
            addressUsername.setFocusable(true);
            addressUsername.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(receiver.getAddress())) {
            BaseApplication.showToast("地址不能为空");
            addressUseraddress.setFocusable(true);
            addressUseraddress.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(receiver.getPhone())) {
            BaseApplication.showToast("手机不能为空");
            addressUserphone.setFocusable(true);
            addressUserphone.requestFocus();
            return;
        }
        // The wait dialog is hidden again in the callback's onFinish.
        showDefaultWaitDialog();
        HealthApi.mergeReceiver(receiver, callback);
    }

    /**
     * 填充信息到Receiver对象中
     */
    private void fillReceiverFromForm() {
        if (receiver == null)
            receiver = new Receiver();
        receiver.setName(addressUsername.getText().toString());
        receiver.setAddress(addressUseraddress.getText().toString());
        receiver.setPhone(addressUserphone.getText().toString());
        // A radio button must be checked: with none, getCheckedRadioButtonId returns -1, no view
        // is found and reading its text throws.
        RadioButton selectRadioButton = (RadioButton) addressUsersexContainer.findViewById(
                addressUsersexContainer.getCheckedRadioButtonId());
        // The stored sex is the button's label, which initView later compares against the male
        // label to restore the choice.
        receiver.setSex(selectRadioButton.getText().toString());
    }

    @Override
    public void initData() {

    }

    /**
     * Shared by save and delete: an OK result shows a toast, reports RESULT_OK with no data and
     * closes the activity, while a result that is not OK leaves the page open.
     */
    private ApiCallback<Result> callback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int code, Result result) {
            super.onSuccess(code, result);
            if (result.OK()) {
                BaseApplication.showToast("操作成功.");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs when any request ends, whether it succeeded or failed, and hides the wait
            // dialog.
            dismissWaitDialog();
        }
    };

    @Override
    @OnClick({R.id.receiver_edit, R.id.address_delete, R.id.iv_back})
    public void onClick(View v) {
        // receiver_edit starts a location fix; the wait dialog shown first is hidden by the
        // location listener.
        if (v.getId() == R.id.receiver_edit) {
            showDefaultWaitDialog();
            startLocation();
        } else if (v.getId() == R.id.address_delete) {
            // The delete request is sent only after the user confirms in the dialog.
            DialogHelper.showChoiceDialog(getActivity(), "您确定要删除?", new com.flyco.dialog.b.a_2() {
                @Override
                public void a() {
                    HealthApi.deleteReceiver(receiver, callback);
                }
            });
        } else if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }

    /**
     * 高德定位(开始)
     */
    public void startLocation() {
        // Any earlier client is destroyed before a new one is built, so repeated taps leave only
        // one client running.
        if (null != this.locationClient) {
            this.locationClient.onDestroy();
        }
        this.locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        this.locationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否只定位一次
        this.locationOption.setOnceLocation(true);
        // Options are applied before startLocation runs at the end of this method.
        this.locationClient.setLocationOption(this.locationOption);

        //设置定位监听
        this.locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // An error code of 0 marks a successful fix. Only then is the address field
                // overwritten; the dialog is hidden in every case.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    addressUseraddress.setText(amapLocation.getAddress());
                } else if (amapLocation != null) {
                    //定位失败
                    LogUtils.debug("高德定位(MainActivity):location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
                dismissWaitDialog();
            }
        });

        // 启动定位
        this.locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client with the fragment and drops both references.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
