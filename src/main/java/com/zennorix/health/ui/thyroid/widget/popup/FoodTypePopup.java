/*
 * Full-screen popup with a translucent backdrop that holds a ListView of LabelValue choices in an
 * inner panel. The five-argument constructor inflates the layout, wires the item click listener,
 * then sizes the panel and configures the window. An anchor code of 1 or 2 shrinks the panel to a
 * quarter of the given width, pushes it to one side and picks the matching animation. setItems
 * must run before the first show, which builds the adapter once and drops the popup below the
 * given view. Releasing a touch below or beside the panel dismisses it.
 */
package com.zennorix.health.ui.thyroid.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.belledex.toutiao.R;
import com.norvivel.core.bean.LabelValue;

import java.util.ArrayList;
import java.util.List;

public class FoodTypePopup extends PopupWindow {

	private View contentView;
	private ListView listView;
	private Context context;
	private int anchor;
	private AdapterView.OnItemClickListener itemClickListener;
	private ArrayList<LabelValue> items;
	private FoodTypeAdapter adapter;
	/**
	 * Stays true only until the first show; the adapter is built from the list held at that
	 * moment, so a later setItems does not reach it.
	 */
	private boolean adapterCreated = true;
	private LayoutInflater inflater = null;
	private LinearLayout popupLayout;
	/**
	 * Width sets the panel's size and margins; height is stored but only printed.
	 */
	private int width, height;

	/**
	 * Sets up nothing of its own: no content view, list or listener is created here.
	 */
	public FoodTypePopup(Context context) {
	}

	public FoodTypePopup(Context context, int width, int height,
			AdapterView.OnItemClickListener click, int anchor) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.w_food_type_dialog, null);
		this.context = context;
		itemClickListener = click;
		this.anchor = anchor;
		this.width = width;
		this.height = height;
		System.out.println("--myWidth--:" + this.width + "--myHeight--:"
				+ this.height);
		layoutViews();
		setupWindow();
	}

	private void layoutViews() {
		listView = (ListView) contentView.findViewById(R.id.popup_lv);
		popupLayout = (LinearLayout) contentView
				.findViewById(R.id.popup_layout);
		listView.setOnItemClickListener(itemClickListener);

		// With width 800, anchor 1 gives a 200-wide panel with a 600 right margin and anchor 2 a
		// 600 left margin. Other codes keep the layout's own sizes. The cast requires
		// popup_layout's parent to be a RelativeLayout.
		if (anchor == 1) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupLayout
					.getLayoutParams();
			layoutParams.width = (int) (1.0 * width / 4);
			layoutParams.setMargins(0, 0, (int) (3.0 * width / 4), 0);
			popupLayout.setLayoutParams(layoutParams);
		} else if (anchor == 2) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupLayout
					.getLayoutParams();
			layoutParams.width = (int) (1.0 * width / 4);
			layoutParams.setMargins((int) (3.0 * width / 4), 0, 0, 0);
			popupLayout.setLayoutParams(layoutParams);
		}
	}

	private void setupWindow() {
		this.setContentView(contentView);
		// Filling the screen lets the 0x33000000 backdrop cover everything and lets the touch
		// listener see touches outside the panel.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		if (anchor == 1) {
			this.setAnimationStyle(R.style.AnimTopLeft);
		} else if (anchor == 2) {
			this.setAnimationStyle(R.style.AnimTopRight);
		}

		ColorDrawable dw = new ColorDrawable(0x33000000);
		this.setBackgroundDrawable(dw);
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's bottom edge is the lower limit of the list area; touches below it
				// count as outside.
				int top = popupLayout.getBottom();
				int left = popupLayout.getLeft();
				int right = popupLayout.getRight();

				System.out.println("--popupLL.getBottom()--:"
						+ popupLayout.getBottom());
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// dismiss when the touch is released outside the list
					if (y > top || x < left || x > right) {
						System.out.println("---点击位置在列表下方--");
						dismiss();
					}
				}
				// Every touch that reaches the backdrop is consumed, whether or not it dismisses.
				return true;
			}
		});
	}

	public void setItems(List<LabelValue> items) {
		// The cast requires an ArrayList; any other List type throws ClassCastException.
		this.items = (ArrayList<LabelValue>) items;
	}

	public LabelValue getItem(int pos) {
		return items.get(pos);
	}

	public void show(View view) {
		if (adapterCreated) {
			adapterCreated = false;
			// The anchor is also the adapter's gravity code, so anchor 1 aligns rows left and
			// anchor 2 aligns them right.
			adapter = new FoodTypeAdapter(context, items, anchor);
			listView.setAdapter(adapter);
		}
		// Shown directly below view with no offset.
		showAsDropDown(view, 0, 0);
	}
}
