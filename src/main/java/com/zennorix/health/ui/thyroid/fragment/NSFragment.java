/*
 * Shows the fragment_ns layout with no loading UI of its own: afterViewCreated, the loading hooks
 * and initData have empty bodies. The uid is read from arguments, and a receiver calls initData
 * when it gets ACTION_REFRESH.
 */
package com.zennorix.health.ui.thyroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.base.recycler.widget.RecyclerRefreshLayout;

public class NSFragment extends BaseFragment implements
        View.OnClickListener, RecyclerRefreshLayout.RefreshListener {

    /**
     * Read from the "uid" key; getLong gives 0 when the bundle lacks it.
     */
    private Long uid;

    /**
     * Action string the refresh receiver compares against.
     */
    public final static String ACTION_REFRESH = "com.zennorix.member.ui.index.fragment.MTXuetangFragment.refresh";

    public static void buildArgs(Context context, Long uid) {
        Bundle args = new Bundle();
        // putLong takes a primitive, so a null uid fails here while unboxing.
        args.putLong("uid", uid);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            uid = arguments.getLong("uid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ns;
    }

    @Override
    public void afterViewCreated(View root) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData() {
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored.
            if (action.equals(ACTION_REFRESH)) {
                initData();
            }
        }
    };

}
