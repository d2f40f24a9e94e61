package com.zennorix.health.widget;

import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.widget.ContentTextView;

/**
 * A link in comment text that opens inside the app (AppNavigator.openLinkUrl: in-app link codes,
 * images, the in-app browser) instead of the system browser.
 */
public class MyURLSpan extends URLSpan {

    public MyURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        AppNavigator.openLinkUrl(widget.getContext(), getURL());
    }

    /**
     * Finds the web addresses in the text (the view's own text when spannable is null), turns
     * every link into a MyURLSpan and shows the result in the view.
     */
    public static void parseLinkText(ContentTextView view, Spannable spannable) {
        CharSequence text = spannable != null ? spannable : view.getText();
        if (!(text instanceof Spannable)) {
            return;
        }
        Spannable sp = (Spannable) text;
        // Linkify drops the links already in the text (e.g. from HTML anchors); they are put back.
        URLSpan[] old = sp.getSpans(0, sp.length(), URLSpan.class);
        int[][] where = new int[old.length][];
        for (int i = 0; i < old.length; i++) {
            where[i] = new int[]{sp.getSpanStart(old[i]), sp.getSpanEnd(old[i]), sp.getSpanFlags(old[i])};
        }
        Linkify.addLinks(sp, Linkify.WEB_URLS);
        for (int i = 0; i < old.length; i++) {
            sp.setSpan(new MyURLSpan(old[i].getURL()), where[i][0], where[i][1], where[i][2]);
        }
        for (URLSpan span : sp.getSpans(0, sp.length(), URLSpan.class)) {
            if (span instanceof MyURLSpan) {
                continue;
            }
            int start = sp.getSpanStart(span);
            int end = sp.getSpanEnd(span);
            int flags = sp.getSpanFlags(span);
            sp.removeSpan(span);
            sp.setSpan(new MyURLSpan(span.getURL()), start, end, flags);
        }
        view.setText(sp, TextView.BufferType.SPANNABLE);
    }
}
