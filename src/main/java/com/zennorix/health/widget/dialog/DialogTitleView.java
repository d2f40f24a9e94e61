/*
 * Dialog header that inflates its own layout and exposes the title, subtitle, button row and
 * divider as public fields. The constructors find these views before returning, so callers can set
 * text or add buttons right away. setMode switches between a larger normal title and a compact one
 * with half the padding and an emptied button row.
 */
package com.zennorix.health.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledex.toutiao.R;

public class DialogTitleView extends FrameLayout {

	
	public static final int MODE_NORMAL = 0;
	public static final int MODE_COMPACT = 1;
	
	
	
	public TextView titleView;
	public TextView subtitleView;
	
	
	public LinearLayout buttonWell;
	public View dividerView;

	public DialogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public DialogTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public DialogTitleView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews() {
		// Inflating with this view as root attaches the layout's children to this FrameLayout, so
		// the lookups below find them.
		inflate(getContext(), R.layout.view_dialog_header, this);
		this.titleView = (TextView) this.findViewById(R.id.title_tv);
		this.subtitleView = (TextView) findViewById(R.id.subtitle_tv);
		this.buttonWell = (LinearLayout) findViewById(R.id.button_well);
		this.dividerView = findViewById(R.id.title_divder);
	}
	
	public void addButton(View button, View.OnClickListener clickListener) {
		button.setOnClickListener(clickListener);
		buttonWell.addView(button);
	}
	
	
	
	/** 0为普通模式,1为紧凑模式 */
	public void setMode(int mode) {
		// Base padding comes from a dimension resource, and compact mode halves it, e.g. 24 px
		// becomes 12. Any mode value other than 1 is treated as normal.
		int padding = (int) getContext().getResources().getDimension(R.dimen.global_dialog_padding);

		if(mode == MODE_COMPACT) {
			buttonWell.removeAllViews();
			buttonWell.setVisibility(View.VISIBLE);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			
			padding /= 2;
		} else {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		}
		
		titleView.setPadding(padding, padding, padding, padding);
	}
	
	
	
	
	
}
