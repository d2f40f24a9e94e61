/*
 * Adapter for a list of followed users. Each row shows the title, fan count, avatar and a follow
 * toggle. A tap on the toggle sends the user to login when signed out. Otherwise it calls
 * HealthApi.follow, updates the button from the result's "follow" attribute and asks the owning
 * fragment to reload.
 */
package com.zennorix.health.ui.mp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.AvatarView;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.StringUtils;

/**
 * 关注化工号页面的数据显示adapter
 *
 */

public class MperAdapter extends BaseListAdapter<User> {


    /**
     * Set only by the one-argument constructor. A successful follow calls requestData on it, so
     * that constructor is the one that supports follow taps.
     */
    MperListFragment fragment;

    public MperAdapter() {}

    public MperAdapter(MperListFragment frag) {
        this.fragment =  frag;
    }


    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        final User user = data.get(position);
        ViewHolder vh = null;
        // A recycled view without a tag is treated like no view, and a fresh row and holder are
        // created for it.
        if (convertView == null||convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(
                    R.layout.list_cell_mper_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.title.setText(user.getTitle());
        // The fan count is shown in the type text view as a string.
        vh.typeName.setText(user.getFansNum()+"");
        vh.avatar.setAvatarUrl(AvatarUtils.getAvatarUrl(user.getId()));
        vh.focusButton.setText(user.isHasFocus()?"":"");
        vh.focusButton.setSelected(user.isHasFocus());
        // A new listener is attached on every bind, capturing this row's user, so recycled rows
        // act on the current user.
        vh.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(!AppContext.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(context);
                } else {
                    HealthApi.follow(user.getId(), new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(int httpCode, Result result) {
                            super.onSuccess(httpCode, result);
                            // A "follow" attribute of "1" marks the button selected. Any other
                            // value clears it before the list is reloaded.
                            if(result.OK()) {
                                String flag = result.getAttr("follow");
                                ((Button)v).setText(StringUtils.isEqual("1",flag)?"":"");
                                ((Button)v).setSelected(StringUtils.isEqual("1",flag));
                                fragment.requestData();
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_history_title)
        TextView title;
        @BindView(R.id.iv_avatar)
        AvatarView avatar;
        @BindView(R.id.tv_history_type)
        TextView typeName;
        @BindView(R.id.btn_focus)
        Button focusButton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 底部是否显示获取更多按钮
     */
    @Override
    protected boolean hasFooter() {
        // Returning false hides the load-more footer for this list.
        return false;
    }
}
