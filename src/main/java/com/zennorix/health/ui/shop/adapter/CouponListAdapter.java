/*
 * Fills a non-paging list of coupon rows. Each row shows the amount, the minimum-spend condition,
 * the expiry text, the product scope and a status stamp. Rows are reused through a ViewHolder
 * stored in the view's tag, and ButterKnife binds that holder once per inflated row.
 */
package com.zennorix.health.ui.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BaseListFragment;
import com.zennorix.health.model.shop.Coupon;
import com.norvivel.core.utils.StringUtils;

public class CouponListAdapter extends BaseListAdapter<Coupon> {
	private Context context;
	private BaseListFragment fragment;
	public CouponListAdapter(Context context,BaseListFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view with no holder in its tag is inflated again instead of reused, because
		// casting the missing tag would give a null holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_coupon_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Coupon item = mDatas.get(position);
		// Trailing zeros are dropped, so 5.00 shows as "5" and 5.50 shows as "5.5".
		holder.tvMoney.setText(item.getMoney().stripTrailingZeros().toPlainString());
		holder.tvMoneyDesc.setText("满"+item.getFullcut()+"元可以使用");
		holder.tvExpiredTime.setText(item.getExpiredTime());
		String itemType = "全品类";
		// Only the type "part" narrows the scope to the named product; every other value shows the
		// all-category text.
		if(StringUtils.equals(item.getType(), "part")){
			itemType = "限购【"+item.getPName()+"】商品";
		}
		holder.tvType.setText(itemType);
		// The stamp is reset on each bind because the holder is reused. The used check runs second
		// and wins: expired and used shows the used stamp, expired alone shows the expired stamp,
		// and neither hides it.
		if(item.isExpired()){
			holder.ivStatus.setVisibility(View.VISIBLE);
			holder.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.coupon_item_expired));
		}else{
			holder.ivStatus.setVisibility(View.GONE);
		}
		if(item.isUse()){
			holder.ivStatus.setVisibility(View.VISIBLE);
			holder.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.coupon_item_used));
		}else if(!item.isExpired()){
			holder.ivStatus.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder{
		@BindView(R.id.tv_coupon_money) TextView tvMoney;
		@BindView(R.id.tv_coupon_money_desc) TextView tvMoneyDesc;
		@BindView(R.id.tv_coupon_expiredTime) TextView tvExpiredTime;
		@BindView(R.id.tv_coupon_type) TextView tvType;
		@BindView(R.id.iv_coupon_status) ImageView ivStatus;
		
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}


}
