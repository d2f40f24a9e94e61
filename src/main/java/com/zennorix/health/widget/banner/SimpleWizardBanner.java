/*
 * Wizard pager built on BaseBanner, with drawable resource ids as its data. Each page is a
 * full-size, center-cropped image. Only the page at the last index also gets a centred bottom
 * button, which reports taps to the OnJumpClickListener.
 */
package com.zennorix.health.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * 引导页：每页一张图片，最后一页有“立即体验”按钮
 */
public class SimpleWizardBanner extends BaseBanner<Integer, SimpleWizardBanner> {

    public interface OnJumpClickListener {
        void onJumpClick();
    }

    /**
     * Read at click time, so a listener set after the pages are built still receives taps; while
     * it is null, taps do nothing.
     */
    private OnJumpClickListener onJumpClickL;

    public SimpleWizardBanner(Context context) {
        super(context);
    }

    public SimpleWizardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnJumpClickL(OnJumpClickListener listener) {
        this.onJumpClickL = listener;
    }

    @Override
    public View onCreateItemView(int position) {
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(mDatas.get(position));
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The last index is size - 1; with three images, only position 2 gets the button.
        if (position == mDatas.size() - 1) {
            Button jump = new Button(mContext);
            jump.setId(com.belledex.toutiao.R.id.wizard_jump);
            jump.setText("立即体验");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // 64 dp converted to pixels: on a density-2.0 screen the margin is 128 px.
            params.bottomMargin = (int) (64 * getResources().getDisplayMetrics().density);
            page.addView(jump, params);
            jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onJumpClickL != null) {
                        onJumpClickL.onJumpClick();
                    }
                }
            });
        }
        return page;
    }
}
