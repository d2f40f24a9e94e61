/*
 * Feeds a list of LabelValue entries to a list view as single text rows, reusing each row's
 * TextView through a holder kept in the view tag and aligning the text by a numeric gravity code
 * fixed at construction.
 */
package com.zennorix.health.ui.thyroid.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.norvivel.core.bean.LabelValue;

import java.util.ArrayList;

public class FoodTypeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<LabelValue> labels;

	/**
	 * 0 centres the title, 1 aligns it left and 2 aligns it right; any other value keeps the
	 * alignment from the item layout.
	 */
	private int gravity;

	@Override
	public Object getItem(int position) {
		return getLabelValue(position);
	}

	public FoodTypeAdapter(Context context, ArrayList<LabelValue> labels,
			int gravity) {
		this.context = context;
		this.labels = labels;
		this.gravity = gravity;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The list is held by reference, so changes made to it by the caller show up here, and a
		// null list fails with NullPointerException.
		return labels.size();
	}

	public LabelValue getLabelValue(int index) {
		return labels.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.w_food_type_dialog_item,
					null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			// Alignment is applied only when a row is first inflated; recycled rows keep it
			// because gravity never changes for one adapter.
			if (gravity == 0)
				holder.titleView.setGravity(Gravity.CENTER);
			else if (gravity == 1)
				holder.titleView.setGravity(Gravity.LEFT);
			else if (gravity == 2)
				holder.titleView.setGravity(Gravity.RIGHT);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so it skips findViewById.
			holder = (ViewHolder) convertView.getTag();
		}
		LabelValue label = getLabelValue(position);
		holder.titleView.setText(label.getLabel());

		return convertView;
	}

	/**
	 * Caches the row's title view.
	 */
	private class ViewHolder {
		TextView titleView;
	}
}
