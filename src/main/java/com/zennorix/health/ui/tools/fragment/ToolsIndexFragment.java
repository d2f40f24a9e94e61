/*
 * Shows the list of encyclopedia tools fetched from the wiki-tools endpoint and decides what each
 * tap does from the entry's code. The base list fragment drives loading: it calls requestData,
 * parses the response as RespToolsIndex through getResultClass, and hands the guide list from
 * parseItems to the adapter, with "tools_index" as the cache key suffix. A tap stores the entry in
 * selectedGuide before acting on it. The location-permission flow relies on that field:
 * openNearbyStore reads it directly and when EasyPermissions calls it again after a grant under
 * request code 3. On denial, a dialog leads the user to the system settings.
 */
package com.zennorix.health.ui.tools.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.belledex.toutiao.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewListFragment;
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.model.tools.RespToolsIndex;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.tools.adapter.ToolsIndexAdapter;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Result;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 百科工具 栏目
 */

public class ToolsIndexFragment extends BaseRecyclerViewListFragment implements
        EasyPermissions.PermissionCallbacks {
    private final int spanCount = 3;
    /**
     * Set on every item tap and read by openNearbyStore, including the call EasyPermissions makes
     * after a grant, so it must still hold the drugstore entry at that point.
     */
    private RespDisIndex.Guide selectedGuide;

    @Override
    protected List parseItems(Result result) {
        return extractGuides((RespToolsIndex) result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ToolsIndexAdapter(getActivity(), 0);
    }

    @Override
    protected void requestData() {
        HealthApi.getWikiTools(httpHandler);
    }

    @Override
    protected Class getResultClass() {
        return RespToolsIndex.class;
    }

    protected List<RespDisIndex.Guide> extractGuides(RespToolsIndex aggregation) {
        return aggregation.getList();
    }

    @Override
    public void onItemClick(View view, int position, long rowNum) {
        super.onItemClick(view, position, rowNum);
        // If the adapter returns null here, selectedGuide becomes null and the tap does nothing.
        selectedGuide = (RespDisIndex.Guide) adapter.getItem(position);
        if (selectedGuide != null) {
            // getCode() must be non-null, because a switch on a String throws NullPointerException
            // for null.
            switch (selectedGuide.getCode()) {
                // "hello" only shows a coming-soon toast, "drugstore" goes through the location
                // permission check, and any other code opens the generic guide page with the
                // entry's title, code and model.
                case "hello":
                    AppContext.showToast("亲! 精彩内容,马上到来...");
                    break;
                case "drugstore":
                    openNearbyStore();
                    break;
                default:
                    AppNavigator.openGuideType(context, selectedGuide.getTitle(), selectedGuide.getCode(), selectedGuide.getModel());
                    break;
            }
        }
    }
    @Override
    protected String getTitleText() {
        return "百科工具";
    }

    @Override
    protected String getCacheKeySuffix() {
        return "tools_index";
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * EasyPermissions calls this method again once every permission for request code 3 is granted,
     * so the store page opens without a second tap. The 3 must match the code passed to
     * requestPermissions and the case in onPermissionsDenied.
     */
    @AfterPermissionGranted(3)
    public void openNearbyStore() {
        String perm = Manifest.permission.ACCESS_COARSE_LOCATION;
        // If coarse location is already held, the store guide opens at once. Otherwise the user is
        // asked, with the rationale string, under request code 3.
        if (EasyPermissions.hasPermissions(getActivity(), perm)) {
            AppNavigator.openGuideType(context, selectedGuide.getTitle(), selectedGuide.getCode(), selectedGuide.getModel());
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rc_near_store_confirm),
                    3, perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result is what lets EasyPermissions call
        // onPermissionsGranted/onPermissionsDenied and the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            // Only the nearby-store request, code 3, gets the dialog. Denials under other codes
            // are ignored.
            case 3:
                // Display a dialog directing the user to enable the permission in app settings.
                DialogHelper.showConfirmDialog(getActivity(), "温馨提示", getString(R.string.rc_near_store_tip), "去开启", "取消", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Opens this app's details screen in system settings, where the user can
                        // grant location manually.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getActivity().getPackageName(), null)));
                    }
                });
                break;
            default:
                break;
        }
    }
}
