/*
 * Fills each row of a list of shop orders with a header (creation time, pay amount, status), a
 * coupon and delivery-fee summary, one inflated sub-view per ordered product, and a set of action
 * buttons chosen by the order's status string. Rows are recycled through a ViewHolder kept in the
 * view tag, so each bind first clears the product views and resets button visibility before the
 * status checks turn some back on. Clicks call back into the owning orders fragment (cancel,
 * confirm receipt, evaluation started for result code 8) or open the pay page, or the detail page
 * with request code 2001 through the activity.
 */
package com.zennorix.health.ui.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.ui.me.UserOrdersFragment;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

public class UserOrderAdapter extends BaseListAdapter<Order> {
	/**
	 * Receives the cancel and confirm-receipt callbacks and starts the evaluation page for a
	 * result.
	 */
	private UserOrdersFragment ordersFragment;
	/**
	 * Launches the order detail page, so the result for code 2001 is delivered to this activity.
	 */
	private Activity activity;

	public UserOrderAdapter(Activity activity, UserOrdersFragment ordersFragment) {
		this.ordersFragment = ordersFragment;
		this.activity = activity;
	}

	public UserOrderAdapter() {
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a tag has no holder to reuse, so it is inflated again instead of
		// being cast.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_order, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Order order = items.get(position);
		order.getOrderItemSet();
		holder.time.setText("下单时间: " + DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm"));
		holder.amount.setText("￥" + order.getPayAmount().setScale(2));
		holder.status.setText(order.getStatusPro());
		// Clears the product sub-views left from the order this recycled row showed before.
		// Without this step, items would pile up across binds.
		holder.products.removeAllViews();
		// Example: coupon money 5 with delivery fee 8 gives "(优惠￥5.00 含运费￥8)". With no coupon, or
		// a coupon without money, only the fee part appears. The fee is concatenated as is,
		// without setScale.
		StringBuilder s = new StringBuilder("(");
		if (order.getCoupon() != null && order.getCoupon().getMoney() != null) {
			s.append("优惠￥" + order.getCoupon().getMoney().setScale(2) + " ");
		}
		s.append("含运费￥" + order.getDeliveryFee() + ")");
		holder.productTip.setText(s.toString());
		// Sums quantities rather than counting products. For example, two products with quantities
		// 2 and 3 show 共5件商品.
		int qu = 0;
		for (RespProduct prod : order.getOrderItemSet()) {
			// Each product gets a newly inflated sub-view on every bind. These sub-views are not
			// recycled.
			View itemImg = getInflater(parent.getContext()).inflate(R.layout.list_cell_order_packimg, null);
			ImageView mImage = (ImageView) itemImg.findViewById(R.id.iv_product_pic);
			TextView mName = (TextView) itemImg.findViewById(R.id.iv_product_name);
			TextView mPrice = (TextView) itemImg.findViewById(R.id.tv_product_price);
			TextView mPriceM = (TextView) itemImg.findViewById(R.id.tv_product_mprice);
			TextView quantity = (TextView) itemImg.findViewById(R.id.tv_product_qu);
			TextView format = (TextView) itemImg.findViewById(R.id.tv_product_format);
			ImageLoader.display(mImage, prod.getImage());
			mName.setText(prod.getTitle());
			mPrice.setText(prod.getFPrice());
			mPriceM.setText(prod.getFmPrice());
			format.setText("规格: " + prod.getFormat());
			mPriceM.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			quantity.setText("x" + prod.getQuantity());
			qu += prod.getQuantity();
			holder.products.addView(itemImg);
		}
		holder.productsQu.setText("共" + qu + "件商品");
		// Hides every action and shows the action bar, because a recycled row may carry the
		// previous order's state. The status checks below only turn on what applies, and a status
		// that none of them matches leaves the bar visible with no buttons.
		holder.delBtn.setVisibility(View.GONE);
		holder.payBtn.setVisibility(View.GONE);
		holder.evaluateBtn.setVisibility(View.GONE);
		holder.orderOper.setVisibility(View.VISIBLE);
		holder.confirmReceiptBtn.setVisibility(View.GONE);

		String status = order.getOrderStatus();
		// The status checks are separate ifs on exact strings. SUBMIT shows both cancel and pay.
		if (StringUtils.isEqual(status, "SUBMIT")) {
			// 未支付
			holder.delBtn.setVisibility(View.VISIBLE);
			holder.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ordersFragment.confirmCancel(order.getId());
				}
			});
			holder.payBtn.setVisibility(View.VISIBLE);
			holder.payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("order", order);
					// The pay page receives the whole order, serialized under the key "order".
					AppNavigator.openNoActionBarPage(context, SimpleBackPage.OrderPay, bundle);
				}
			});
		}
		if (StringUtils.isEqual(status, "MAKE")) {
			// 配送中
			holder.confirmReceiptBtn.setVisibility(View.VISIBLE);
			holder.confirmReceiptBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ordersFragment.confirmReceived(order.getId());
				}
			});
		}
		if (StringUtils.isEqual(status, "COMPLETED")) {
			// 完成
			if (order.isAllCommented()) {
				holder.orderOper.setVisibility(View.GONE);
			} else {
				holder.evaluateBtn.setVisibility(View.VISIBLE);
				holder.evaluateBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 评价
						Bundle bundle = new Bundle();
						bundle.putSerializable("order", order);
						// Builds the intent directly and starts it from the fragment, so the
						// result for request code 8 returns to the fragment.
						Intent intent = new Intent(context, SimpleNoActionBarActivity.class);
						intent.putExtra("BUNDLE_KEY_ARGS", bundle);
						intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.OrderListEvaluate.getValue());
						ordersFragment.startActivityForResult(intent, 8);
					}
				});
			}

		}
		// Orders in these two states offer no actions at all.
		if (StringUtils.isEqual(status, "CONFIRM") || StringUtils.isEqual(status, "INVALID")) {
			holder.orderOper.setVisibility(View.GONE);
		}
		// Tapping the product list opens the order detail page whatever the status is.
		holder.products.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", order);
				AppNavigator.openNoActionBarPageForResult2(activity, SimpleBackPage.OrderDetail, bundle, 2001);
			}
		});
		return convertView;
	}

	/**
	 * Fields are filled by ButterKnife.bind in the constructor, from the ids in the annotations.
	 */
	static class ViewHolder {
		@BindView(R.id.order_time)
		TextView time;
		@BindView(R.id.order_status)
		TextView status;
		@BindView(R.id.cart_amount)
		TextView amount;
		@BindView(R.id.tv_products_qu)
		TextView productsQu;
		@BindView(R.id.tv_product_tip)
		TextView productTip;
		@BindView(R.id.item_more_pack)
		LinearLayout products;
		@BindView(R.id.rl_order_operate)
		LinearLayout orderOper;
		@BindView(R.id.order_btn_confirmReceiptBtn)
		TextView confirmReceiptBtn;
		@BindView(R.id.order_btn_del)
		TextView delBtn;
		@BindView(R.id.order_btn_pay)
		TextView payBtn;
		@BindView(R.id.order_btn_evaluate)
		TextView evaluateBtn;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
