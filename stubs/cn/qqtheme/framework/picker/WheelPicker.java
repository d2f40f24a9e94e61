// Stand-in base for the AndroidPicker wheel pickers (library not served): wheels made of Android NumberPickers, shown in a bottom dialog by t() or embedded through l().
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public abstract class WheelPicker {
    protected final Activity activity;
    private boolean cancelOutside = true;
    private int wheelHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int padding = 0;
    private View contentView;
    private Dialog dialog;

    protected interface OnWheel {
        void onChanged(int index);
    }

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Adds the wheels to the row. */
    protected abstract void addWheels(LinearLayout row);

    /** Hands the current choice to the pick listener. */
    protected abstract void onConfirm();

    protected NumberPicker wheel(LinearLayout row, String[] values, int selected, final OnWheel onWheel) {
        NumberPicker picker = new NumberPicker(activity);
        setValues(picker, values, selected);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                onWheel.onChanged(newVal);
            }
        });
        row.addView(picker, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        return picker;
    }

    protected static void setValues(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    protected static String[] range(int from, int to, boolean twoDigits) {
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = twoDigits ? String.format("%02d", from + i) : String.valueOf(from + i);
        }
        return values;
    }

    /** Days in the given month (1-12) of the given year. */
    protected static int daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The wheels as a view, for embedding in a page. */
    public View l() {
        if (contentView == null) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, 0, padding, 0);
            addWheels(row);
            contentView = row;
        }
        return contentView;
    }

    /** Shows the wheels in a bottom dialog with cancel and confirm. */
    public void t() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        View space = new View(activity);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        root.addView(l());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm();
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(40, 24, 40, 24);
        return view;
    }

    /** Whether a touch outside the dialog closes it. */
    public void l(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    /** Side padding of the wheel row, in px. */
    public void u(int padding) {
        this.padding = padding;
    }

    /** Height of the wheels, in px. */
    public void p(int height) {
        this.wheelHeight = height;
    }

    // Look settings the callers pass (labels, gravity, lines, colours, sizes, offset); this stand-in keeps Android's own wheel look.
    public void g(boolean showLabels) {
    }

    public void m(int gravity) {
    }

    public void o(boolean lineVisible) {
    }

    public void s(int color) {
    }

    public void t(int height) {
    }

    public void l(int horizontal, int vertical) {
    }

    public void v(int width) {
    }

    public void q(int color) {
    }

    public void f(int textSize) {
    }

    public void l(int offset) {
    }
}
