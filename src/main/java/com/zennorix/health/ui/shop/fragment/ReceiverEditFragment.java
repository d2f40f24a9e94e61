/*
 * Edits or creates a delivery receiver with name, address, phone and sex. An existing receiver,
 * one with an id, pre-fills the form and reveals the delete action. Save copies the form into the
 * receiver, checks the required fields and sends a merge request; delete sends a delete request
 * after confirmation. Both share saveCallback, which on success sets RESULT_OK and finishes the
 * activity. The locate action checks coarse location permission through EasyPermissions and then
 * takes one AMap location fix to fill the address field. onDestroy releases that location client.
 */
package com.zennorix.health.ui.shop.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.flyco.dialog.listener.OnBtnClickL;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.shop.Receiver;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ReceiverEditFragment extends BaseFragment<Result> implements EasyPermissions.PermissionCallbacks {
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
     * The same object is edited by the form, saved, or deleted; it comes from the "receiver"
     * argument.
     */
    private Receiver receiver;
    /**
     * At most one client is kept: startLocating destroys any earlier one, and onDestroy releases
     * the last.
     */
    protected AMapLocationClient locationClient = null;
    protected AMapLocationClientOption locationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_receiver_edit, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }


    @Override
    public void initView(View view) {
        // A receiver whose id is null is treated as new, so the form stays blank and the delete
        // view keeps its layout visibility.
        receiver = (Receiver) getArguments().getSerializable("receiver");
        if (receiver.getId() != null) {
            addressUsername.setText(receiver.getName());
            addressUseraddress.setText(receiver.getAddress());
            addressUserphone.setText(receiver.getPhone());
            // Only an exact match with the male form of address checks the male button; any other
            // value, including null, checks the female one.
            if (StringUtils.equals("先生", receiver.getSex())) {
                addressUsersexContainer.check(R.id.address_usersex_male);
            } else {
                addressUsersexContainer.check(R.id.address_usersex_female);
            }
            addressDelete.setVisibility(View.VISIBLE);
        }
        tvReceiverBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReceiver(receiver);
            }
        });
    }

    /**
     * fillReceiverFromForm writes into the field receiver, which is the object passed here from
     * the save click, so the checks see the current form values. Fields are checked in the order
     * name, address, phone. The first empty one gets a toast and focus, and nothing is sent. For
     * example, with a name but no address, the address is flagged and the phone is not checked.
     */
    private void saveReceiver(Receiver receiver) {
        fillReceiverFromForm();
        if (StringUtils.isEmpty(receiver.getName())) {
            BaseApplication.showToast("联系人不能为空");
            addressUsername.setFocusable(true);
            addressUsername.requestFocus();
            return;
        } else if (StringUtils.isEmpty(receiver.getAddress())) {
            BaseApplication.showToast("地址不能为空");
            addressUseraddress.setFocusable(true);
            addressUseraddress.requestFocus();
            return;
        } else if (StringUtils.isEmpty(receiver.getPhone())) {
            BaseApplication.showToast("手机不能为空");
            addressUserphone.setFocusable(true);
            addressUserphone.requestFocus();
            return;
        }
        showDefaultWaitDialog();
        HealthApi.mergeReceiver(receiver, saveCallback);
    }

    /**
     * Sex is stored as the text label of the checked radio button, so the saved value is whatever
     * that button displays.
     */
    private void fillReceiverFromForm() {
        if (receiver == null) {
            receiver = new Receiver();
        }
        receiver.setName(addressUsername.getText().toString());

        receiver.setAddress(addressUseraddress.getText().toString());

        receiver.setPhone(addressUserphone.getText().toString());

        int radioButtonId = addressUsersexContainer.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) addressUsersexContainer.findViewById(radioButtonId);
        receiver.setSex(radioButton.getText().toString());

    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.receiver_edit, R.id.address_delete,R.id.iv_back})
    @Override
    public void onClick(View view) {
        // The wait dialog is shown before locating, and the location listener dismisses it on both
        // success and failure.
        if (view.getId() == R.id.receiver_edit) {
            showDefaultWaitDialog();
            requestLocation();
        } else if (view.getId() == R.id.address_delete) {
            // Deletion happens only after confirmation. It reuses saveCallback, so a successful
            // delete also returns RESULT_OK and closes the screen.
            DialogHelper.showChoiceDialog(getActivity(), "您确定要删除?", new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    HealthApi.deleteReceiver(receiver, saveCallback);
                }
            });
        }else if (view.getId() == R.id.iv_back){
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Request code 2 links this annotation, requestPermissions and the case in
     * onPermissionsDenied. After a grant, EasyPermissions calls this method again, which then
     * starts locating; that is why onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(2)
    public void requestLocation() {
        String perm = Manifest.permission.ACCESS_COARSE_LOCATION;
        if (EasyPermissions.hasPermissions(getActivity(), perm)) {
            startLocating();
        } else {
            EasyPermissions.requestPermissions(getActivity(), getString(R.string.rc_address_location_confirm), 2, perm);
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which dispatches to the granted and denied
     * callbacks and to the annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 2 is handled; denials for any other code are ignored.
        switch (requestCode) {
            case 2:
                // After a denial, offers to open this app's details in system settings, where the
                // permission can be enabled.
                DialogHelper.showConfirmDialog(getActivity(), "温馨提示", getString(R.string.rc_address_location_tip), "去开启", "取消", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getActivity().getPackageName(), null)));
                    }
                });
                break;
        }
    }


    /**
     * The client is built on the application context, so it does not hold the activity.
     * Battery-saving mode with once-location asks for a single fix. Any earlier client is
     * destroyed first so two never run at once.
     */
    public void startLocating() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // In AMap an error code of 0 means success, and only then is the resolved address
                // written into the address field.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                    String address = aMapLocation.getAddress();
                    addressUseraddress.setText(address);
                    dismissWaitDialog();
                } else {
                    dismissWaitDialog();
                    if (aMapLocation != null) {
                        LogUtils.debug("高德定位(MainActivity):location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * A non-OK result does nothing beyond onFinish closing the wait dialog, leaving the form open
     * for another try.
     */
    private ApiCallback<Result> saveCallback = new ApiCallback<Result>() {
        @Override
        public void onSuccess(int errcode, Result result) {
            super.onSuccess(errcode, result);
            if (result.OK()) {
                BaseApplication.showToast("操作成功.");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissWaitDialog();
        }
    };
}
