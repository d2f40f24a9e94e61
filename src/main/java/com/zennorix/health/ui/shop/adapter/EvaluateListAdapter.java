package com.zennorix.health.ui.shop.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.widget.image.ImageLoader;

/**
 * Lists the products of one order for review. The same order object goes with every row's request.
 */
public class EvaluateListAdapter extends BaseListAdapter<RespProduct> {

	private Context context;
	private Order order;

	public EvaluateListAdapter(Context context, Order order) {
		this.context = context;
		this.order = order;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_order_evaluate, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// item is final so each row's listener captures its own product.
		final RespProduct item = mDatas.get(position);
		holder.tvName.setText(item.getTitle());
		ImageLoader.display(item.getImage(), holder.ivImage);
		// Only products not yet reviewed get a click action, which opens the review page for that
		// product.
		if(!item.isCommented()){
			holder.tvBtn.setText("去评价");
			holder.tvBtn.setTextColor(mContext.getResources().getColor(R.color.shop_text_red));
			holder.tvBtn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_evaluate_red_btn));
			holder.tvBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Order and product travel as Serializable extras, so both classes must stay
					// Serializable.
					bundle.putSerializable("order", order);
					bundle.putSerializable("product", item);
					// mContext is cast to Activity, so the adapter fails with ClassCastException
					// under any other context. The result comes back under request code 2001.
					AppNavigator.openNoActionBarPageForResult2((Activity)mContext, SimpleBackPage.ORDEREVALUATE, bundle,2001);
				}
			});
		}else{
			holder.tvBtn.setText("已评价");
			holder.tvBtn.setTextColor(mContext.getResources().getColor(R.color.main_black2));
			holder.tvBtn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shop_btn_gray_selector));
		}

		return convertView;
	}

    static class ViewHolder{
        @BindView(R.id.iv_product_name) TextView tvName;
        @BindView(R.id.tv_evaluate_btn) TextView tvBtn;
        @BindView(R.id.iv_product_pic) ImageView ivImage;
        
        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
