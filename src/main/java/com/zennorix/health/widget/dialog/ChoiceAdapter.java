/*
 * Supplies the rows of a dialog's item list: each row shows an item's text, a divider under every
 * row but the last and, when checkable, a radio button that is checked only on the row whose
 * position equals selectedIndex. Rows are inflated once and then reused through a holder kept in
 * the view's tag, and the check state is worked out again on every bind.
 */
package com.zennorix.health.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belledex.toutiao.R;

public class ChoiceAdapter extends BaseAdapter {

	private CharSequence[] items;
	/**
	 * Position of the checked row; the one-argument constructor leaves it at 0, so while checkable
	 * is true, row 0 is drawn checked.
	 */
	private int selectedIndex;
	/**
	 * When false, getView hides every radio button and selectedIndex has no effect.
	 */
	private boolean checkable = true;


    public ChoiceAdapter(CharSequence[] items) {
		super();
		this.items = items;
	}
	
	public ChoiceAdapter(CharSequence[] items,int selectedIndex) {
		super();
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.length;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder=null;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// child views are cached in a holder stored as the tag.
		if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cell_dialog, null, false);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.divider = convertView.findViewById(R.id.list_divider);
            holder.radio = (RadioButton) convertView.findViewById(R.id.rb_select);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
		
		holder.title.setText(getItemText(position));
		// Only the last row hides its divider, e.g. position 4 when getCount() is 5. The else
		// branch is needed because a recycled last row can later be bound at another position.
		if (position==getCount()-1) {
			holder.divider.setVisibility(View.GONE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		if (checkable) {
			holder.radio.setVisibility(View.VISIBLE);
			if(selectedIndex == position) {
				holder.radio.setChecked(true);
            } else {
            	holder.radio.setChecked(false);
            }
		}else{
			holder.radio.setVisibility(View.GONE);
		}

		return convertView;
	}

	public String getItemText(int position) {
		return items[position].toString();
	}

    private class ViewHolder {
    	public  TextView title;
    	public  View divider;
    	public  RadioButton radio;
    }


	public boolean isCheckable() {
		return checkable;
	}


	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}
	

}
