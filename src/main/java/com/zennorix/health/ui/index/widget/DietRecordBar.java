/*
 * Builds a row of five labeled progress bars inside an inflated container, each filled from one
 * entry of a five-element percent array. Every constructor inflates the layout and creates the
 * items once. After that, setPercent and reset replace the array and repaint every item through
 * updateViews, which picks each bar's color and passes its value to a ProgressLine.
 */
package com.zennorix.health.ui.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledex.toutiao.R;

import java.util.ArrayList;
import java.util.List;

public class DietRecordBar extends FrameLayout {
    /**
     * Kept in the same order as labels and percents, so index i in all three describes one bar.
     */
    private List<View> itemViews = new ArrayList<>();
    private final int barCount = 5;
    private final String[] labels = new String[]{"早", "午", "晚", "加", "运动"};
    private float[] percents = new float[]{0, 0, 0, 0, 0};
    private LinearLayout recordContainer;

    public DietRecordBar(Context context) {
        super(context);
        initViews(context);
    }

    public DietRecordBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DietRecordBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.w_diet_record, this, true);
        recordContainer = (LinearLayout) findViewById(R.id.ll);

        for (int i = 0; i < barCount; i++) {
            // attachToRoot is false so the item view itself is returned rather than the container;
            // it is then added explicitly and kept in itemViews.
            View itemView = LayoutInflater.from(context).inflate(R.layout.w_diet_record_item, recordContainer, false);
            itemViews.add(itemView);
            recordContainer.addView(itemView);
        }

        updateViews();
    }

    public void setPercent(float[] percents) {
        // Arrays of any other length are ignored, so updateViews can index percents by item
        // position without running past its end.
        if (percents == null || percents.length != barCount) {
            return;
        }
        this.percents = percents;
        updateViews();
    }

    public void reset() {
        percents = new float[barCount];
        percents[0] = 0f;
        percents[1] = 0f;
        percents[2] = 0f;
        percents[3] = 0f;
        percents[4] = 0f;
        updateViews();
    }

    private void updateViews() {
        for (int i = 0; i < itemViews.size(); i++) {
            TextView titleView = (TextView) itemViews.get(i).findViewById(R.id.tv_title);
            if (titleView != null) {
                titleView.setText(labels[i]);
            }

            ProgressLine progressLine = (ProgressLine) itemViews.get(i).findViewById(R.id.line);
            if (progressLine != null) {
                // Values above 1 switch to orange, except the fifth item, which keeps the main
                // color. For example, 1.2 at index 0 turns orange while ProgressLine still caps
                // the drawn length at full.
                if (percents[i] <= 1f || i == 4) {
                    progressLine.setProgressColor(getResources().getColor(R.color.main_color));
                } else {
                    progressLine.setProgressColor(getResources().getColor(R.color.orange));
                }
                progressLine.setPercent(percents[i]);
            }
        }
    }
}
