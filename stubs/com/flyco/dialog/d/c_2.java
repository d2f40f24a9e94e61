// Stand-in for the shrunk FlycoDialog normal dialog (library not served): a title, a message and up to three buttons that call their a_2 listeners.
package com.flyco.dialog.d;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.b.a_2;

public class c_2 extends Dialog {
    private final Context context;
    private String title = "温馨提示";
    private boolean titleShown = true;
    private int titleTextColor = Color.BLACK;
    private int titleLineColor = Color.TRANSPARENT;
    private float titleLineHeight = 0;
    private String content = "";
    private int cornerRadius = 3;
    private float widthScale = 0.85f;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定"};
    private float[] btnTextSizes = {15, 15};
    private int[] btnTextColors = {Color.GRAY, Color.BLACK};
    private a_2[] btnListeners = new a_2[0];

    public c_2(Context context) {
        super(context);
        this.context = context;
    }

    /** Title text colour. */
    public c_2 d(int color) {
        titleTextColor = color;
        return this;
    }

    /** Corner radius in dp. */
    public c_2 c(int radius) {
        cornerRadius = radius;
        return this;
    }

    /** Button text sizes in sp, by button index. */
    public c_2 a(float[] sizes) {
        btnTextSizes = sizes;
        return this;
    }

    /** Button text colours, by button index. */
    public c_2 a(int[] colors) {
        btnTextColors = colors;
        return this;
    }

    /** Window width as a share of the screen width. */
    public c_2 h(float scale) {
        widthScale = scale;
        return this;
    }

    /** Number of buttons (1 to 3). */
    public c_2 g(int num) {
        // This setter has no range check: any count is stored, and onCreate shows min(btnNum,
        // number of labels) buttons, so 0 or less gives no buttons. FlycoDialog instead rejects a
        // count outside 1 to 3 with an IllegalStateException.
        btnNum = num;
        return this;
    }

    /** Button labels, by button index. */
    public c_2 a(String[] texts) {
        btnTexts = texts;
        return this;
    }

    public c_2 a(String title) {
        this.title = title;
        return this;
    }

    /** Message text. */
    public c_2 b(String content) {
        this.content = content;
        return this;
    }

    /** Colour of the line under the title. */
    public c_2 b(int color) {
        titleLineColor = color;
        return this;
    }

    /** Height of the line under the title, in dp. */
    public c_2 a(float height) {
        titleLineHeight = height;
        return this;
    }

    /** Whether the title shows. */
    public c_2 a(boolean shown) {
        titleShown = shown;
        return this;
    }

    /** Click listeners, by button index. */
    public c_2 a(a_2[] listeners) {
        btnListeners = listeners;
        return this;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(cornerRadius));
        root.setBackgroundDrawable(bg);

        if (titleShown) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(titleTextColor);
            titleView.setTextSize(18);
            titleView.setPadding(dp(15), dp(10), dp(15), dp(10));
            root.addView(titleView);
            View line = new View(context);
            line.setBackgroundColor(titleLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(titleLineHeight))));
        }

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(15);
        contentView.setGravity(titleShown ? Gravity.START : Gravity.CENTER);
        contentView.setPadding(dp(15), dp(15), dp(15), dp(15));
        root.addView(contentView);

        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The count is capped at the label array, so btnNum 3 with the two default labels gives
        // two buttons. Missing sizes or colours leave TextView defaults, and a missing listener
        // falls back to dismiss().
        int n = Math.min(btnNum, btnTexts.length);
        for (int i = 0; i < n; i++) {
            final int index = i;
            TextView btn = new TextView(context);
            btn.setText(btnTexts[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(0, dp(12), 0, dp(12));
            if (i < btnTextSizes.length) {
                btn.setTextSize(btnTextSizes[i]);
            }
            if (i < btnTextColors.length) {
                btn.setTextColor(btnTextColors[i]);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnListeners.length && btnListeners[index] != null) {
                        btnListeners[index].a();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
