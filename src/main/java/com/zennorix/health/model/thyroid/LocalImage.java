/*
 * Pairs a fresh LocalMedia, built in the constructor with only its path set, and an int view mode;
 * neither can change after construction.
 */
package com.zennorix.health.model.thyroid;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 发帖时选择的图片，显示方式1为添加按钮(路径为图片资源Id)，2为图片
 */
public class LocalImage {

    private LocalMedia localMedia;
    private int viewMode;

    public LocalImage(String path, int viewMode) {
        this.localMedia = new LocalMedia();
        this.localMedia.setPath(path);
        this.viewMode = viewMode;
    }

    public LocalImage(int resId, int viewMode) {
        // A resource id is kept as its decimal text, so 42 becomes the path "42" and must be
        // parsed back when read.
        this(String.valueOf(resId), viewMode);
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getViewMode() {
        return viewMode;
    }
}
