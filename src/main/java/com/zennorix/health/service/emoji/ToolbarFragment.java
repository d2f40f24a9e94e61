/*
 * Inflates a toolbar of five text buttons and reports each tap, with its ToolAction and the tapped
 * view, to the listener if one is set. Comment count, praise state and count, and favourite state
 * are kept in fields. Every setter calls refresh, which paints the values only once the views
 * exist and the fragment is attached. onCreateView calls refresh again, so values set before the
 * view existed still show. The mode decides whether only the comment buttons or all five are
 * visible.
 */
package com.zennorix.health.service.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledex.toutiao.R;

/**
 * The bottom toolbar of DetailActivity: write and view comments, praise, favourite and share.
 * Taps are reported to the ToolActionListener; the counts and states are set by the content
 * fragment and may arrive before the view exists.
 */
public class ToolbarFragment extends Fragment {

    public enum ToolAction {
        /**
         * ACTION_CHANGE is not bound to any button here; the other five constants map one to one
         * onto the toolbar's views.
         */
        ACTION_CHANGE, ACTION_WRITE_COMMENT, ACTION_VIEW_COMMENT, ACTION_PRISED, ACTION_FAVORITE, ACTION_SHARE
    }

    public interface ToolActionListener {
        void onToolAction(ToolAction tool, View v);
    }

    /** All tools shown. */
    public static final int MODE_FULL = 0;
    /** Only the comment tools shown. */
    public static final int MODE_COMMENT = 1;

    /**
     * May be null; taps are then ignored. It is read at click time, so setting it after
     * onCreateView still works.
     */
    private ToolActionListener listener;
    private TextView writeView, commentView, praiseView, favoriteView, shareView;
    private int commentCount;
    /**
     * An int flag: only the value 1 paints the praise button in the highlight colour; any other
     * value uses main_black.
     */
    private int praised;
    private int praiseCount;
    private boolean favorite;
    private int mode = MODE_FULL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_toolbar, container, false);
        writeView = bind(view, R.id.tool_write_comment, ToolAction.ACTION_WRITE_COMMENT);
        commentView = bind(view, R.id.tool_view_comment, ToolAction.ACTION_VIEW_COMMENT);
        praiseView = bind(view, R.id.tool_praise, ToolAction.ACTION_PRISED);
        favoriteView = bind(view, R.id.tool_favorite, ToolAction.ACTION_FAVORITE);
        shareView = bind(view, R.id.tool_share, ToolAction.ACTION_SHARE);
        refresh();
        return view;
    }

    /**
     * Finds the TextView by id and wires its click to report the given action along with the
     * clicked view.
     */
    private TextView bind(View root, int id, final ToolAction action) {
        TextView v = (TextView) root.findViewById(id);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onToolAction(action, view);
                }
            }
        });
        return v;
    }

    public void setToolActionListener(ToolActionListener listener) {
        this.listener = listener;
    }

    public void setCommentCount(int count) {
        commentCount = count;
        refresh();
    }

    public void setPraise(int praised, int praiseCount) {
        this.praised = praised;
        this.praiseCount = praiseCount;
        refresh();
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        refresh();
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    /** Back to the full toolbar, as when the page is shown again. */
    public void reset() {
        setMode(MODE_FULL);
    }

    private void refresh() {
        // writeView is assigned first in onCreateView, so null means the views are not built yet;
        // isAdded keeps getString and getResources from running while detached.
        if (writeView == null || !isAdded()) {
            return;
        }
        // Example: with commentCount 12, the comment button shows tool_comment_count formatted
        // with 12.
        commentView.setText(getString(R.string.tool_comment_count, commentCount));
        praiseView.setText(getString(R.string.tool_praise, praiseCount));
        praiseView.setTextColor(getResources().getColor(praised == 1 ? R.color.praised_color : R.color.main_black));
        favoriteView.setText(favorite ? R.string.tool_favorited : R.string.tool_favorite);
        favoriteView.setTextColor(getResources().getColor(favorite ? R.color.praised_color : R.color.main_black));
        // MODE_COMMENT hides praise, favourite and share; any other mode value shows them. The
        // write and view-comment buttons are never hidden.
        int others = mode == MODE_COMMENT ? View.GONE : View.VISIBLE;
        praiseView.setVisibility(others);
        favoriteView.setVisibility(others);
        shareView.setVisibility(others);
    }
}
