/*
 * Builds a dialog whose window holds one inflated frame: a header with a title and subtitle, a
 * content container, and a bar with positive and negative buttons. Each content setter builds a
 * view, such as a list or a scrolling text block, and routes it through setCustomViewWithPadding,
 * which empties the container first, so the last call wins. Both button setters apply the same
 * visibility rules to the two dividers. The platform setContentView overloads are overridden, and
 * initView attaches the frame once through the superclass method.
 */
package com.zennorix.health.widget.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.norvivel.core.utils.DeviceUtils;

public class CommonDialog extends Dialog {

	public DialogInterface.OnClickListener clickListener;

	protected FrameLayout contentContainer;
	protected DialogTitleView headerView;
	protected Button positiveButton;
	protected Button negativeButton;
	protected View buttonBarDivider;
	protected View buttonDivider; //按钮之间的分隔线
	protected View rootView;

	/**
	 * Fallback used by both button setters when no listener is given; it only closes the dialog.
	 */
	protected DialogInterface.OnClickListener defaultDismissListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	/**
	 * Field initializers run after the Dialog superclass constructor returns and before initView,
	 * so getContext() is usable here and padding is ready for every setter.
	 */
	private final int padding = (int) getContext().getResources().getDimension(R.dimen.global_dialog_padding);;
	

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	protected CommonDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	public CommonDialog(Context context) {
		this(context, R.style.dialog_common);
	}

	@SuppressLint("InflateParams")
	@TargetApi(11) 
	protected void initView(Context context) {
		// While the dialog is not cancelable, a back press does not cancel it; onBackPressed
		// dismisses it explicitly instead.
		setCancelable(false);
		// Window features must be requested before any content is set, so this comes ahead of
		// setting the frame.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
		headerView = (DialogTitleView)rootView.findViewById(R.id.dialog_header);
		contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
		buttonBarDivider = rootView.findViewById(R.id.button_bar_divider);
		buttonDivider = rootView.findViewById(R.id.button_divder);
		positiveButton = (Button) rootView.findViewById(R.id.positive_bt);
		negativeButton = (Button) rootView.findViewById(R.id.negative_bt);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		}
		// Calls the superclass method directly because this class's own setContentView overloads
		// do not attach views.
		super.setContentView(rootView);
	}
	

	public TextView getTitleView(){
		return headerView.titleView;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// On tablets, limit the dialog width to 360dp if the screen is wider
		super.onCreate(savedInstanceState);
		if (DeviceUtils.isTablet()) {
			int width = (int) DeviceUtils.dpToPixel(360f);
			if (width < DeviceUtils.getScreenWidth()) {
				// The attributes are read, edited and written back with setAttributes so the
				// window applies the new width.
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.width = width;
				getWindow().setAttributes(params);
			}
		}
	}


	@Override
	public void onBackPressed() {
		// super.onBackPressed only cancels a cancelable dialog, and initView turns that off, so
		// this dismiss is what closes the dialog on back.
		super.onBackPressed();
		dismiss();
	}

	/**
	 * 设置自定义的内容视图
	 * 
	 * @param customView
	 */
	public void setCustomView(View customView) {
		setCustomViewWithPadding(customView, padding);
	}
	
	/**
	 * Every content setter ends here. The container is emptied so it holds one content view,
	 * padded on all four sides by the given amount, and that view fills the container.
	 */
	public void setCustomViewWithPadding(View customView,int padding) {
		contentContainer.removeAllViews();
		contentContainer.setPadding(padding, padding, padding, padding);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		contentContainer.addView(customView, params);
	}

	/**
	 * 废弃 android 原生方法
	 */
	@Override
	public void setContentView(int layoutResID) {
		setCustomView(null);
	}

	/**
	 * 废弃 android 原生方法
	 */
	@Override
	public void setContentView(View view) {
		// Any view passed here ends in the Error thrown by the two-argument overload.
		setContentView(null, null);
	}

	/**
	 * 废弃 android 原生方法
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// An Error is not caught by ordinary catch (Exception) blocks, so this call stops the
		// caller.
		throw new Error("Dialog: User setContent (View view) instead!");
	}

	/**
	 * 设置 ListView 对话框
	 * 
	 * @param adapter
	 * @param listener
	 */
	public void setListAdapter(BaseAdapter adapter,
			AdapterView.OnItemClickListener listener) {
		// Lists get zero container padding and no list divider, so row spacing and separators come
		// from the adapter's rows.
		ListView listView = new ListView(rootView.getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		setCustomViewWithPadding(listView, 0);
	}

	public void setItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(rootView.getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);
		// The adapter keeps its defaults here: checkable, with selectedIndex at 0.
		listView.setAdapter(new ChoiceAdapter(items));
		listView.setDivider(null);
		listView.setOnItemClickListener(listener);
		setCustomViewWithPadding(listView, 0);
	}

	/**
	 * 单项选择对话框
	 * 
	 * @param items
	 * @param listener
	 */
	public void setSingleChoiceItems(CharSequence[] items,
			AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(rootView.getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);
		ChoiceAdapter cAdapter = new ChoiceAdapter(items);
		// The radio buttons are hidden, so the rows show no check state and only the listener
		// reports the pick.
		cAdapter.setCheckable(false);
		listView.setDivider(null);
		listView.setAdapter(cAdapter);
		listView.setOnItemClickListener(listener);
		setCustomViewWithPadding(listView, 0);
	}

	/**
	 * 带选择单项的对话框
	 * 
	 * @param items
	 * @param checkedItem
	 * @param listener
	 */
	public void setSingleChoiceItemsChecked(CharSequence[] items,
			int checkedItem, AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(rootView.getContext());
		// A transparent cache color hint stops the list from drawing an opaque background while it
		// scrolls.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);
		// checkedItem becomes the adapter's selectedIndex; nothing here updates it on click, so
		// the listener has to handle any change.
		ChoiceAdapter cAdapter = new ChoiceAdapter(items, checkedItem);
		listView.setAdapter(cAdapter);
		listView.setOnItemClickListener(listener);
		setCustomViewWithPadding(listView, 0);
	}

	public void setMessageResId(int messageId) {
		// The resource string is parsed as HTML, so markup in it becomes styling and literal
		// characters such as < or & must be escaped.
		setMessageHtml(this.getContext().getResources().getString(messageId));
	}

	/**
	 * 用富文本设置显示的文字
	 * 
	 * @param spanned
	 */
	public void setMessageSpanned(Spanned spanned) {
		// The text sits in a ScrollView so that long messages scroll inside the dialog; the
		// padding goes on the TextView, and the container's padding is set to 0.
		ScrollView scrollView = new ScrollView(this.getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(layoutParams);
		// 这里使用设置好的style
		TextView textView = new TextView(new ContextThemeWrapper(this.getContext(), R.style.dialog_pinterest_text));
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		textView.setPadding(padding, padding, padding, padding);
		// Adds no extra pixels but multiplies the line height by 1.3.
		textView.setLineSpacing(0, 1.3f);
		textView.setText(spanned);
		// Set after the themed style, so this black replaces any text color the style gives.
		textView.setTextColor(getContext().getResources().getColor(R.color.black));
		
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		scrollView.addView(textView, layoutParams);
		setCustomViewWithPadding(scrollView, 0);
	}

	/**
     * <p><strong>设置显示的Html内容</strong></p>
     * @param contentHtml Html格式内容
     */
	public void setMessageHtml(String contentHtml) {
		Spanned span = Html.fromHtml(contentHtml);
		this.setMessageSpanned(span);
	}

	/**
	 * 设置 取消 按钮
	 * 
	 * @param textId
	 * @param listener
	 */
	public void setNegativeButtonResId(int textId,
			DialogInterface.OnClickListener listener) {
		setNegativeButton(getContext().getString(textId), listener);
	}

	/**
	 * 设置 取消 按钮
	 * 
	 * @param text
	 * @param listener
	 */
	public void setNegativeButton(String text,
			final DialogInterface.OnClickListener listener) {
		// A null or empty text hides this button and the divider between the buttons.
		if (!TextUtils.isEmpty(text)) {
			negativeButton.setText(text);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						// Both buttons pass 0 as which, so a listener shared by the two cannot
						// tell them apart by that argument.
						listener.onClick(CommonDialog.this, 0);
					} else {
						defaultDismissListener.onClick(CommonDialog.this, 0);
					}
				}
			});
			negativeButton.setVisibility(View.VISIBLE);
			// The divider between the buttons shows only when both are visible. Checking the other
			// button here means the divider appears whichever of the two setters runs last.
			if (positiveButton.getVisibility()==View.VISIBLE) {
				buttonDivider.setVisibility(View.VISIBLE);
			}
		} else {
			negativeButton.setVisibility(View.GONE);
			buttonDivider.setVisibility(View.GONE);
		}
		// The bar divider shows when at least one button is visible and hides when neither is.
		if (positiveButton.getVisibility()!=View.VISIBLE && negativeButton.getVisibility()!=View.VISIBLE) {
			buttonBarDivider.setVisibility(View.GONE);
		}else{
			buttonBarDivider.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置 确定 按钮
	 * 
	 * @param textId
	 * @param listener
	 */
	public void setPositiveButtonResId(int textId,
			DialogInterface.OnClickListener listener) {
		setPositiveButton(getContext().getString(textId), listener);
	}

	/**
	 * 设置 确定 按钮
	 * 
	 * @param text
	 * @param listener
	 */
	public void setPositiveButton(String text,
			final DialogInterface.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			positiveButton.setText(text);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(CommonDialog.this, 0);
					} else {
						defaultDismissListener.onClick(CommonDialog.this, 0);
					}
				}
			});
			positiveButton.setVisibility(View.VISIBLE);
			// Same check as in the negative setter, so the divider appears once both buttons are
			// shown.
			if (negativeButton.getVisibility()==View.VISIBLE) {
				buttonDivider.setVisibility(View.VISIBLE);
			}
		} else {
			positiveButton.setVisibility(View.GONE);
			buttonDivider.setVisibility(View.GONE);
		}
		
		if (positiveButton.getVisibility()!=View.VISIBLE && negativeButton.getVisibility()!=View.VISIBLE) {
			buttonBarDivider.setVisibility(View.GONE);
		}else{
			buttonBarDivider.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * <p>
	 * <strong>设置内容区的标题</strong>
	 * </p>
	 * 
	 * @param subtitleId 内容区资源ID
	 */
	public void setSubtitleResId(int subtitleId) {
		setSubtitle(getContext().getResources().getString(subtitleId));
	}

	/**
	 * <p>
	 * <strong>设置内容区的标题</strong>
	 * </p>
	 * 
	 * @param subtitle 内容区字符串
	 */
	public void setSubtitle(CharSequence subtitle) {
		// Null or empty hides only the subtitle view; the rest of the header is left as it is.
		if (subtitle != null && subtitle.length() > 0) {
			headerView.subtitleView.setText(subtitle);
			headerView.subtitleView.setVisibility(View.VISIBLE);
		} else {
			headerView.subtitleView.setVisibility(View.GONE);
		}
	}

	/**
	 * <p>
	 * <strong>设置标题</strong>
	 * </p>
	 * 
	 * @param titleResource
	 *            标题资源ID
	 */
	@Override
	public void setTitle(int titleResource) {
		setTitle(getContext().getResources().getString(titleResource));
	}

	/**
	 * <p>
	 * <strong>设置标题</strong>
	 * </p>
	 * 
	 * @param title
	 *            标题
	 */
	@Override
	public void setTitle(CharSequence title) {
		// An empty title hides the whole header, subtitle included, even after setSubtitle has
		// made the subtitle visible.
		if (title != null && title.length() > 0) {
			headerView.titleView.setText(title);
			headerView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.GONE);
		}
	}

}
