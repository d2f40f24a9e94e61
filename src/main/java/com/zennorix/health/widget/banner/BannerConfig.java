/*
 * Static helpers for the banner widgets. They supply the wizard's drawable list and convert
 * between image URL lists and BannerItem lists. They also provide two ViewPager page transformers,
 * which the TRANSFORMERS array exposes by index. The conversions give empty results instead of
 * throwing on null or wrongly typed input.
 */
package com.zennorix.health.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belledex.toutiao.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 轮播图的数据与翻页效果：引导页图片、图片地址与轮播项的互转
 */
public class BannerConfig {

    /** 引导页可选的翻页效果（按序号选） */
    @SuppressWarnings("unchecked")
    public static final Class<? extends ViewPager.PageTransformer>[] TRANSFORMERS = new Class[]{
            FadeTransformer.class, DepthTransformer.class};

    /** 引导页的图片 */
    public static List<Integer> getWizardSource() {
        // A new ArrayList is built on each call, so callers may change the returned list.
        return new ArrayList<Integer>(Arrays.asList(R.drawable.wizard_page_1, R.drawable.wizard_page_2,
                R.drawable.wizard_page_3));
    }

    /** 图片地址 → 只显示图片的轮播项 */
    public static ArrayList<BannerItem> toBannerItems(Object images) {
        ArrayList<BannerItem> items = new ArrayList<BannerItem>();
        // Input that is not a List gives an empty result. Null elements are skipped, and each
        // other element becomes an image-only item through toString().
        if (images instanceof List) {
            for (Object url : (List<?>) images) {
                if (url != null) {
                    items.add(new BannerItem(url.toString()));
                }
            }
        }
        return items;
    }

    /** 轮播项 → 图片地址 */
    public static String[] toImageUrls(List<?> items) {
        // A null list gives an empty array. Other elements become String.valueOf(item), so a null
        // element becomes the text "null".
        String[] urls = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < urls.length; i++) {
            Object item = items.get(i);
            urls[i] = item instanceof BannerItem ? ((BannerItem) item).getImgUrl() : String.valueOf(item);
        }
        return urls;
    }

    /** 淡入淡出 */
    public static class FadeTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Alpha falls linearly with distance from the centre: position 0 gives 1, ±0.5 gives
            // 0.5, and |position| of 1 or more is clamped to 0.
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }

    /** 后一页从后方浮现 */
    public static class DepthTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Only the page entering from the right (0 < position < 1) is changed. At position 0.5
            // it gets alpha 0.5 and scale 0.875, and is shifted half its width to the left, which
            // cancels the pager's slide so it seems to rise in place. Every other page is reset to
            // its neutral values.
            if (position > 0 && position < 1) {
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            }
        }
    }
}
