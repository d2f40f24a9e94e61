/*
 * Drives the launcher activity under Robolectric against the StandIn API server, once as a first
 * launch and once as a later launch. The later run follows AppStart's intent into MainActivity,
 * lets the server's answers arrive, and checks the five tab titles in order. It then draws the
 * window into a PNG, which needs native graphics mode and the real TabHost shadows.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.AppWizardActivity;
import com.zennorix.health.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The launcher AppStart leads to the wizard on a first launch, else to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void standIn() throws Exception {
        // Runs once per class; it also sets the API base property that the app reads.
        StandIn.start();
    }

    @Test
    public void firstLaunchOpensWizard() {
        AppContext.setFirstLaunch(true);
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        // The intent AppStart launched, as recorded by Robolectric, not a real activity start.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(AppWizardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /**
     * Later launch: AppStart → MainActivity with its five tabs filled from the stand-in. Prints the
     * screen reached and writes it to target/start-screen.png (the README's start command).
     */
    @Test
    public void laterLaunchReachesMainScreen() throws Exception {
        AppContext.setFirstLaunch(false);
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the same intent AppStart sent, so MainActivity sees the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Three seconds of looper idling so the server's answers can fill the tabs.
        StandIn.settle(3000);

        TabWidget tabs = main.mTabHost.getTabWidget();
        assertEquals(5, tabs.getTabCount());
        StringBuilder names = new StringBuilder();
        // Each tab's title is read from its tab_title view and joined with " | ".
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : " | ")
                    .append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_title)).getText());
        }
        assertEquals("首页 | 视频 | 化工号 | 发现 | 我", names.toString());
        System.out.println("Screen reached: " + main.getClass().getSimpleName()
                + ", tab " + main.mTabHost.getCurrentTabTag()
                + " showing " + main.getCurrentFragment().getClass().getSimpleName()
                + "; tabs: " + names);

        // Drawing the decor view into an ARGB_8888 bitmap captures the whole window; native
        // graphics mode is what makes the pixels real.
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates the target directory if it is missing, before the stream opens.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
