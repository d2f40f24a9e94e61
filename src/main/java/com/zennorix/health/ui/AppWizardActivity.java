/*
 * Shows the onboarding banner and leaves it through the banner's jump button. When opened from the
 * home banner (isFromBannerHome true), jumping just closes it. Otherwise a first launch triggers a
 * one-time data sync, then AppStart is started and this activity finishes.
 */
package com.zennorix.health.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.AppStart;
import com.zennorix.health.widget.banner.BannerConfig;
import com.zennorix.health.widget.banner.SimpleWizardBanner;
import com.norvivel.core.services.data.DataSyncHelper;

public class AppWizardActivity extends Activity {

    private Context mContext = this;
    private Class<? extends ViewPager.PageTransformer> pageTransformer;
    private boolean mFromBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_wizard);
        mFromBanner = getIntent().getBooleanExtra("isFromBannerHome", false);
        int position = getIntent().getIntExtra("position", -1);
        // A missing position extra gives -1 and no transformer; any other value indexes
        // TRANSFORMERS, so it must lie within that array.
        pageTransformer=(position==-1)?null:BannerConfig.TRANSFORMERS[position];
        initBanner();
    }

    private void initBanner() {
        SimpleWizardBanner wizardBanner = (SimpleWizardBanner) findViewById(R.id.wizard);
        // The chain receives the transformer chosen in onCreate and BannerConfig's wizard source.
        wizardBanner.a(6).b(6).c(12).d(3.5f).a(com.flyco.banner.anim.highlight.ScaleEffect.class).c(pageTransformer).a(0,10,0,10)
                .a(BannerConfig.getWizardSource()).b();
        wizardBanner.setOnJumpClickL(new SimpleWizardBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                if(mFromBanner){
                    finish();
                }else {
                    if(AppContext.isFirstLaunch()){
                        DataSyncHelper.sync(AppContext.getInstance());
                        // Clearing the flag right after the sync keeps later jumps from syncing
                        // again.
                        AppContext.setFirstLaunch(false);
                    }
                    Intent intent = new Intent(mContext,AppStart.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
