/*
 * Shows a points-awarded popup built on the flyco dialog base. a() inflates either the default
 * score layout, binding the title, score and action views, or a layout supplied by the caller,
 * with none of them bound. a(View) fills the bound views from the score and title given to the
 * constructor, and b() makes the action view open a points page for the current user and close the
 * dialog. With a custom layout those views stay null, so both the data filling and the click
 * hookup are skipped.
 */
package com.zennorix.health.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.ui.AppNavigator;
import com.norvivel.core.utils.MapUtils;

import java.util.Date;
import java.util.Map;

public class ScoreDialog extends com.flyco.dialog.d.a.d<ScoreDialog> {

    private Map<String, Object> extras = MapUtils.newMap();
    private Context context;
    private TextView scoreView;
    private TextView titleView;
    private TextView actionView;
    private ImageView iconView;
    private int layoutRes;
    private String score;
    private String title;

    public ScoreDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public ScoreDialog(Context context, View animateView) {
        super(context, animateView);
    }

    /**
     * 积分增加
     * @param context
     * @param score
     * @param title
     */
    public ScoreDialog(Context context, String score, String title) {
        super(context);
        this.score = score;
        this.context = context;
        this.title = title;
    }

    @Override
    public View a() {
        View root;
        b(null);
        // layoutRes stays 0 unless the layout constructor set it; 0 selects the built-in layout.
        if (layoutRes == 0) {
            root = View.inflate(d_3, R.layout.list_cell_jf_top_dialog, null);
            titleView = (TextView) root.findViewById(R.id.jf_title);
            scoreView = (TextView) root.findViewById(R.id.jf_score);
            actionView = (TextView) root.findViewById(R.id.jf_btn);
        } else {
            root = View.inflate(d_3, layoutRes, null);
        }
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void a(View view) {
        super.a(view);
        setData(score, title);
    }

    public void setData(String jf, String title){
        // Returns without effect when the default layout was not used, since only that path
        // assigns these views.
        if (titleView == null || scoreView == null) {
            return;
        }
        titleView.setText(title);
        // Prefixes a plus sign, e.g. a score of "5" shows as +5.
        scoreView.setText("+" + jf);
    }

    @Override
    public void b() {
        f_3 = false;
        if (actionView == null) {
            return;
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转积分商城
                String url = "http://points.example/#/jf?uid=" + AppContext.getInstance().getUserId2() + "&_=" + new Date().getTime();
                // The link carries the user id and a millisecond timestamp that differs on each
                // click.
                AppNavigator.openLink(context, url, false, 0, true);
                dismiss();
            }
        });
    }
}
