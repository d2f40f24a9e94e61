/*
 * Draws one thick, round-capped line as a track and overlays a second line in the progress color,
 * whose length is a fraction from 0 to 1. Orientation 0 draws vertically and fills from the bottom
 * up; any other value draws horizontally and fills from the left. onSizeChanged sets the stroke
 * width to the view's cross dimension. The setters store or clamp values and invalidate so onDraw
 * repaints.
 */
package com.zennorix.health.ui.index.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belledex.toutiao.ResourceIds;

/**
 * Low level widget to draw a line with progress
 */
public class ProgressLine extends View {
    /**
     * Same value as View.LAYER_TYPE_SOFTWARE, used to render this view in a software layer.
     */
    private static final int LAYER_TYPE_SOFTWARE = 1;
    private static final int defaultDirection = 0;
    private int trackColor = 0xffeeeeee;
    private int progressColor = 0xff50d2c2;
    private int orientation;
    private float progress;
    private int viewHeight;
    private int viewWidth;
    private int strokeWidth;
    private Paint paint;

    public ProgressLine(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ProgressLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                ResourceIds.styleable.ProgressLine);
        if (ta != null) {
            // Attribute index 0 is the orientation and index 1 the initial progress.
            orientation = ta.getInt(0, defaultDirection);
            progress = ta.getFloat(1, 0.0f);
            ta.recycle();
        }

        // Disable hardware acceleration
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        if (orientation == 0) {
            // A vertical line uses the full width as its stroke so it fills the view across; a
            // horizontal line uses the height.
            strokeWidth = w;
        } else {
            strokeWidth = h;
        }

        paint.setStrokeWidth(strokeWidth);
    }

    public void setPercent(float percent) {
        // Clamps to the range 0 to 1: 1.5 becomes 1 and -0.2 becomes 0.
        progress = percent > 1 ? 1 : percent;
        progress = progress < 0 ? 0 : progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.trackColor = backgroundColor;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(trackColor);
        if (orientation == 0) {
            canvas.drawLine((float) viewWidth / 2, strokeWidth / 2f, (float) viewWidth / 2, viewHeight - strokeWidth / 2f, paint);
            // Values at or below 0.00001 skip the progress line, so zero draws only the track.
            if (progress > 0.00001) {
                paint.setColor(progressColor);
                // The fill starts lower as progress shrinks. For height 100, stroke 10 and
                // progress 0.5: (100 - 10) × 0.5 + 5 = 50, so it runs from y 50 to the bottom cap
                // center at 95.
                canvas.drawLine((float) viewWidth / 2, (viewHeight - strokeWidth) * (1 - progress) + (float) strokeWidth / 2,
                        (float) viewWidth / 2, viewHeight - strokeWidth / 2f, paint);
            }
        } else {
            canvas.drawLine(strokeWidth / 2f, (float) viewHeight / 2, viewWidth - strokeWidth / 2f, (float) viewHeight / 2, paint);
            if (progress > 0.00001) {
                paint.setColor(progressColor);
                // For width 200, stroke 20 and progress 0.25, the fill runs from x 10 to 180 ×
                // 0.25 + 10 = 55.
                canvas.drawLine((float) strokeWidth / 2, (float) viewHeight / 2,
                        (viewWidth - strokeWidth) * progress + (float) strokeWidth / 2, (float) viewHeight / 2, paint);
            }
        }
    }
}
