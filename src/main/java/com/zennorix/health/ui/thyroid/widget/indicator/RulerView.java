/*
 * Draws a horizontal scale that slides under a fixed centre marker and changes the selected value
 * in whole tick steps as the finger drags. setValue sets the range, tick spacing in value units
 * and the listener. onTouchEvent turns drag distance into tick steps, clamps the result to the
 * range and notifies the listener. onDraw places each tick in range by its offset from the current
 * value, so redrawing after a change makes the scale appear to move.
 */
package com.zennorix.health.ui.thyroid.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler to pick a value by dragging: the value under the centre line is the selection.
 * A long mark every perValue, with lineCount ticks between long marks.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private static final float TICK_SPACE_DP = 8f;

    private float minValue;
    private float maxValue = 100f;
    private float value;
    private float perValue = 10f;
    private int lineCount = 10;
    private OnValueChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpace;
    private float lastX;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8dp tick spacing is turned into pixels once here; dragging and drawing both measure
        // in this unit.
        tickSpace = TICK_SPACE_DP * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the range, the starting value (kept inside the range), the value between long marks, the
     * number of ticks between long marks and the listener told of each change.
     */
    public void setValue(float minValue, float maxValue, float value, float perValue, int lineCount,
                         OnValueChangeListener listener) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        this.lineCount = lineCount;
        this.listener = listener;
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /**
     * Value of one tick step: perValue split into lineCount parts, with the defaults 10 / 10 = 1.
     */
    private float tickValue() {
        return perValue / lineCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left (x falling) gives positive ticks and raises the value; the cast
                // cuts toward zero, so a move shorter than one spacing does nothing yet. Example:
                // spacing 16px, lastX 100, x 60 gives 40 / 16 = 2 ticks.
                int ticks = (int) ((lastX - event.getX()) / tickSpace);
                if (ticks != 0) {
                    // Only the distance used up is taken off lastX, so the 8px left over in the
                    // example carries into the next move event instead of being lost.
                    lastX -= ticks * tickSpace;
                    float next = Math.max(minValue, Math.min(maxValue, value + ticks * tickValue()));
                    // At either end of the range the clamp leaves the value as it was, so the
                    // listener is not called and nothing is redrawn.
                    if (next != value) {
                        value = next;
                        if (listener != null) {
                            listener.onValueChange(value);
                        }
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        int h = getHeight();
        // first and last are the tick offsets from the centre whose values stay inside the range;
        // e.g. min 0, value 3, tick value 1 gives first = -3, so nothing left of 0 is drawn.
        int first = (int) Math.ceil((minValue - value) / tickValue());
        int last = (int) Math.floor((maxValue - value) / tickValue());
        paint.setColor(Color.GRAY);
        for (int i = first; i <= last; i++) {
            float x = centre + i * tickSpace;
            // Ticks beyond the view edges are skipped but still counted, so the offsets of the
            // others stay right.
            if (x < 0 || x > getWidth()) continue;
            float v = value + i * tickValue();
            // A tick is long when its value, counted in ticks, is a multiple of lineCount;
            // rounding absorbs float error (20.000002 rounds to 20, and 20 % 10 = 0), and abs
            // covers negative values where % gives a negative remainder.
            boolean isLong = Math.abs(Math.round(v / tickValue()) % lineCount) == 0;
            canvas.drawLine(x, 0, x, isLong ? h / 2f : h / 4f, paint);
            if (isLong) {
                canvas.drawText(String.valueOf(Math.round(v)), x - paint.getTextSize() / 2, h * 0.8f, paint);
            }
        }
        paint.setColor(Color.rgb(0x2e, 0x9c, 0x6a));
        // Drawn after the ticks so the centre marker sits on top of them.
        canvas.drawRect(centre - 2, 0, centre + 2, h * 0.6f, paint);
    }
}
