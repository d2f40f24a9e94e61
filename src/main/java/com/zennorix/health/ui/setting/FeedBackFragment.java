/*
 * Adds a send item to the options menu. Pressing it trims the content and contact fields and
 * refuses empty content with a toast. Otherwise it sends both fields through
 * HealthApi.sendFeedback behind a wait dialog. A successful result thanks the user and closes the
 * host activity. A refusal shows the server's reason and keeps the form open.
 */
package com.zennorix.health.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.service.HealthApi;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.StringUtils;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseFragment {

    private static final int MENU_SEND = 1;

    EditText mEtContent;

    EditText mEtContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the send item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is shown as an action whenever there is room, never only in the overflow menu,
        // and its id MENU_SEND is what onOptionsItemSelected checks.
        menu.add(Menu.NONE, MENU_SEND, Menu.NONE, "发送").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than send fall through to the default handling.
        if (item.getItemId() != MENU_SEND) {
            return super.onOptionsItemSelected(item);
        }
        String content = mEtContent.getText().toString().trim();
        // Content made only of whitespace trims to empty and is refused here; the contact may be
        // left empty.
        if (StringUtils.isEmpty(content)) {
            AppContext.showToast("请输入反馈内容");
            return true;
        }
        showWaitDialog("正在提交...");
        HealthApi.sendFeedback(getActivity(), content, mEtContact.getText().toString().trim(),
                new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(int statusCode, Result result) {
                        if (result.OK()) {
                            AppContext.showToast("感谢您的反馈");
                            getActivity().finish();
                        } else {
                            AppContext.showToast(result.getReason());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideWaitDialog();
                    }
                });
        // The send item is always reported as handled, whether or not anything was sent.
        return true;
    }
}
