/*
 * Draws a seven-column weekly strip: a row of weekday labels, then two rows of rounded dashes
 * colored from two int arrays. The constructor may override the colors from XML attributes.
 * onSizeChanged derives the column width and gap from the view width, and onDraw uses them.
 * setData swaps the arrays and requests a redraw. A 1 in the first array draws that day in the on
 * color, a 1 in the second in the alert color, and any other value in the off color.
 */
package com.zennorix.health.ui.index.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belledex.toutiao.ResourceIds;

public class HabitRecordView extends View {
    private int offColor = Color.rgb(0xee, 0xee, 0xee);
    private int onColor = Color.rgb(0x7c, 0xc5, 0xf2);
    private int alertColor = Color.rgb(0xfa, 0x0d, 0x29);
    private int textColor = Color.rgb(0x99, 0x99, 0x99);
    /**
     * onDraw loops over firstRow's length and reads secondRow at the same index, so both arrays
     * need at least that many entries.
     */
    private int[] firstRow = {0, 0, 0, 0, 0, 0, 0};
    private int[] secondRow = {0, 0, 0, 0, 0, 0, 0};
    private Paint paint;
    private float barWidth;
    private float gap;
    private int viewWidth;
    private int viewHeight;

    public HabitRecordView(Context context) {
        this(context, null, 0);
    }

    public HabitRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HabitRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the styleable array: indices 0 to 3 are the off, on,
        // alert and text colors, each falling back to the field default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.HabitRecordView);
        offColor = typedArray.getColor(0, offColor);
        onColor = typedArray.getColor(1, onColor);
        alertColor = typedArray.getColor(2, alertColor);
        textColor = typedArray.getColor(3, textColor);
        typedArray.recycle();

        paint = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        computeSizes();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (firstRow == null || firstRow.length == 0) {
            return;
        }
        int len = firstRow.length;
        paint.setStyle(Paint.Style.STROKE);
        //画第一排横线
        for (int i = 0; i < len; i++) {
            paint.setColor(firstRow[i] == 1 ? onColor : offColor);
            paint.setStrokeWidth(10);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setAntiAlias(true);
            // Each dash spans one column, inset 5 px at both ends, at y = 2 × barWidth; column i
            // starts at i × (barWidth + gap).
            canvas.drawLine(5 + i * (barWidth + gap), barWidth * 2, i * (barWidth + gap) + barWidth - 5, barWidth * 2, paint);
        }
        //画第二排横线
        for (int i = 0; i < len; i++) {
            paint.setColor(secondRow[i] == 1 ? alertColor : offColor);
            // Reuses the stroke width, cap and antialiasing set in the first loop, drawn lower at
            // 2.8 × barWidth.
            canvas.drawLine(5 + i * (barWidth + gap), barWidth * 2.8f, i * (barWidth + gap) + barWidth - 5, barWidth * 2.8f, paint);
        }
        //画星期
        paint.reset();
        paint.setColor(textColor);
        // Text size tracks the column width, so for barWidth 30 the labels are 20 px.
        paint.setTextSize(barWidth - 10);
        paint.setAntiAlias(true);
        canvas.drawText("一", 5, barWidth, paint);
        canvas.drawText("二", barWidth + gap + 5, barWidth, paint);
        canvas.drawText("三", (barWidth + gap) * 2 + 5, barWidth, paint);
        canvas.drawText("四", (barWidth + gap) * 3 + 5, barWidth, paint);
        canvas.drawText("五", (barWidth + gap) * 4 + 5, barWidth, paint);
        canvas.drawText("六", (barWidth + gap) * 5 + 5, barWidth, paint);
        canvas.drawText("日", (barWidth + gap) * 6 + 5, barWidth, paint);
    }

    public void setData(int[] firstRow, int[] secondRow) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        invalidate();
    }

    private void computeSizes() {
        // Usable width is the view width minus 10 px per side and the padding. Seven bars plus six
        // gaps of a third bar each make 27 thirds of a bar. For w = 290 with no padding, spec =
        // 270, barWidth = 30 and gap = 10.
        int spec = viewWidth - 10 * 2 - (getPaddingLeft() + getPaddingRight());
        barWidth = spec * 3f / 27f;
        gap = barWidth / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Each AT_MOST dimension is forced to 100 px; when neither mode is AT_MOST, the size
        // measured by super stays.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            //Neither the width nor the height are fixed, return the defaults
            setMeasuredDimension(100, 100);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //对于确切的值或MATCH_PARENT，只需要使用给定的size作为高度
            setMeasuredDimension(100, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //对于确切的值或MATCH_PARENT，只需要使用给定的size作为宽度
            setMeasuredDimension(widthSize, 100);
        }

    }
}
