/*
 * Shows a list of delivery tracking steps in a RecyclerView and styles each row by its position.
 * The first row gets its own icon and a darker title and hides line1. Every later row uses a
 * second icon and a gray title, and the last row hides line2.
 */
package com.zennorix.health.ui.shop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.shop.DeliveryItem;
import com.norvivel.core.utils.DateUtils;

public class DeliveryListAdapter extends BaseRecyclerAdapter<DeliveryItem>{

	public DeliveryListAdapter(Context context, int func) {
		super(context, func);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching, so the row's layout params are resolved
		// for the RecyclerView.
		return new DeliveryViewHolder(mInflater.inflate(R.layout.list_cell_delivery, parent, false));
	}

	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			DeliveryItem item, int position) {
		DeliveryViewHolder holder = (DeliveryViewHolder)viewHolder;
		// Both branches set the icon, both lines and the title color, because holders are recycled
		// and would otherwise keep an earlier row's state.
		if(position == 0){
			holder.image.setImageResource(R.drawable.wl01);
			holder.line1.setVisibility(View.GONE);
			holder.line2.setVisibility(View.VISIBLE);
			holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.main_black2));
		}else{
			holder.image.setImageResource(R.drawable.wl02);
			holder.line1.setVisibility(View.VISIBLE);
			holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
			holder.line2.setVisibility(View.VISIBLE);
		}
		// Runs after the branch so it overrides the line2 value set there; with one item, position
		// 0 is also the last, so both lines are hidden.
		if(position == getItemCount()-1){
			holder.line2.setVisibility(View.GONE);
		}
		holder.title.setText(item.getDescription());
		holder.time.setText(DateUtils.format(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
	}

	static class DeliveryViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title) TextView title;
        @BindView(R.id.tv_time) TextView time;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.line1) View line1;
        @BindView(R.id.line2) View line2;
        public DeliveryViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
