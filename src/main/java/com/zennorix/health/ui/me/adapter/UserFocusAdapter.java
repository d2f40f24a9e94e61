/*
 * Fills rows of a list of RespFocus items with an avatar URL built from the item id, a title and
 * an optional follow button. The button's starting state comes from focusType or from the item. A
 * click either opens login or calls HealthApi.follow. An OK reply sets the clicked button from the
 * returned follow flag and asks the owning UserFocusFragment to request its data again.
 */
package com.zennorix.health.ui.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.news.RespFocus;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.me.UserFocusFragment;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.AvatarView;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.StringUtils;

public class UserFocusAdapter extends BaseListAdapter<RespFocus> {
	UserFocusFragment fragment;
	String focusType;
	/**
	 * getItemView unboxes showFocusButton, so it must be non-null; only the three-argument
	 * constructor sets it.
	 */
	Boolean showFocusButton;

	public UserFocusAdapter() {
	}

	public UserFocusAdapter(UserFocusFragment fragment, String focusType, Boolean showFocusButton){
		this.fragment = fragment;
		this.focusType = focusType;
		this.showFocusButton = showFocusButton;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		final RespFocus focus = items.get(position);
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_user_focus_item,
							null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.avatarView.setAvatarUrl(AvatarUtils.getAvatarUrl(focus.getId()));
		holder.name.setText(focus.getTitle());
		if (showFocusButton) {
			holder.focusButton.setVisibility(View.VISIBLE);

			boolean focusState;
			// With focusType "focus", every row is shown as followed without checking the item;
			// any other type uses the item's own isHasFocus.
			if (StringUtils.equals(focusType ,"focus")) {
				focusState = true;
			} else {
				focusState = focus.isHasFocus();
			}
			holder.focusButton.setText(focusState ? "已关注" : "关注");
			holder.focusButton.setSelected(focusState);

			holder.focusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// A signed-out user is sent to login, and no follow request is made.
					if (!AppContext.getInstance().isLoggedIn()) {
						AppNavigator.openLogin(context);
					} else {
						HealthApi.follow(focus.getId(),new ApiCallback<Result>(){
							@Override
							public void onSuccess(int code, Result result) {
								super.onSuccess(code, result);
								if(result.OK()){
									// The update goes to v, the button that was clicked. A flag of
									// "1" shows "已关注" and selects the button; any other value
									// shows "关注" unselected.
									String flag = result.getAttr("follow");
									((Button)v).setText(StringUtils.equals("1", flag)?"已关注":"关注");
									((Button)v).setSelected(StringUtils.equals("1", flag));
									// requestData runs only after an OK reply, so a request that
									// is not OK leaves both the button and the list untouched.
									fragment.requestData();
								}
							}
						});
					}
				}
			});
		} else {
			holder.focusButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.iv_avatar)
		AvatarView avatarView;
		@BindView(R.id.tv_title)
		TextView name;
		@BindView(R.id.btn_focus)
		Button focusButton;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected boolean isPagingEnabled() {
		return false;
	}
}
