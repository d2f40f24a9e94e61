/*
 * Banner in which every page is a center-cropped ImageView, loaded with Glide from the item's
 * image URL.
 */
package com.zennorix.health.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * 图片轮播：每项显示一张图片
 */
public class SimpleImageBanner extends BaseBanner<BannerItem, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The grey background shows while Glide loads. It stays when the item or its URL is null
        // or empty, because no load is started then.
        image.setBackgroundColor(0xFFE0E0E0);
        BannerItem item = mDatas.get(position);
        if (item != null && item.getImgUrl() != null && item.getImgUrl().length() > 0) {
            Glide.with(mContext).load(item.getImgUrl()).into(image);
        }
        return image;
    }
}
