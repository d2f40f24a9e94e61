/*
 * Builds a single centred TextView as the welcome screen, then decides in onCreate where to go
 * next.
 */
package com.zennorix.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.AppWizardActivity;
import com.zennorix.health.ui.MainActivity;

/**
 * 启动页：首次启动进入引导页，否则进入主界面。
 * 从“关于”中打开（isFromOther）时只显示欢迎页，片刻后关闭回到原处。
 */
public class AppStart extends Activity {

    private static final long WELCOME_TIME = 2000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView welcome = new TextView(this);
        welcome.setGravity(Gravity.CENTER);
        welcome.setText(R.string.app_name);
        welcome.setTextSize(28);
        welcome.setTextColor(getResources().getColor(R.color.welcome_text));
        welcome.setBackgroundColor(getResources().getColor(R.color.theme_blue));
        setContentView(welcome);

        if (getIntent().getBooleanExtra("isFromOther", false)) {
            // After WELCOME_TIME, 2000 ms, the delayed finish returns to the screen that opened
            // this one; the return skips the routing below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, WELCOME_TIME);
            return;
        }
        // The first-launch flag from AppContext selects the wizard; otherwise the main screen
        // opens.
        Class<?> next = AppContext.isFirstLaunch() ? AppWizardActivity.class : MainActivity.class;
        startActivity(new Intent(this, next));
        // Finishing right after starting the next screen keeps this one out of the back stack.
        finish();
    }
}
