// Stand-in for the UMeng shared-content base (share SDK not served): a link with title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMedia {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMedia(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
