// Stand-in for the UMeng shared video (share SDK not served).
package com.umeng.socialize.media;

public class UMVideo extends BaseMedia {
    public UMVideo(String url) {
        super(url);
    }
}
