/*
 * A TextView that rewraps its text by hand to fit its width. setAdaptiveText sets the text, then
 * replaces it with a copy in which any source line wider than the content width is broken with
 * inserted newlines, one character at a time. The width is the view width minus the horizontal
 * padding, so it only works as intended after layout. Before layout the width is 0, and every
 * character of a non-empty line ends up on its own line.
 */
package com.zennorix.health.base;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文本适应的原理实现
 *
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdaptiveText(String template) {
        setText(template);
        setText(justifyText(this));
    }

    private String justifyText(TextView tv) {
        String text = tv.getText().toString();
        Paint textPaint = tv.getPaint();
        float maxWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // Removing carriage returns lets CRLF text split cleanly on newlines.
        text = text.replaceAll("\r", "");
        String arr[] = text.split("\n");
        StringBuilder textBuilder = new StringBuilder();
        int lineIndex = 0;
        for (String line : arr) {
            // Newlines go between source lines only, never after the last one.
            if (lineIndex++ > 0) {
                textBuilder.append("\n");
            }
            // A line that fits is kept whole.
            if (textPaint.measureText(line) <= maxWidth) {
                textBuilder.append(line);
                continue;
            }

            float width = 0.0f;
            float lengthOfLineSection = 0.0f;
            // Character widths are summed. On overflow a newline is inserted, the width is reset
            // and i is stepped back so the same character is retried on the new line. With a width
            // of 100 and 30-wide characters, three fit (90), the fourth reaches 120, so a break is
            // added and that character starts the next line at 30.
            for (int i = 0; i != line.length(); ++i) {
                char c = line.charAt(i);
                lengthOfLineSection = textPaint.measureText(String.valueOf(c));
                width += lengthOfLineSection;
                // a character wider than the line still goes on its own line, so the loop always advances
                if (width <= maxWidth || width == lengthOfLineSection) {
                    textBuilder.append(c);
                } else {
                    textBuilder.append("\n");
                    width = 0.0f;
                    --i;
                }
            }
        }

        return textBuilder.toString();
    }
}
