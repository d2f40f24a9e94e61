// Stand-in for the UMeng shared web page (share SDK not served).
package com.umeng.socialize.media;

public class UMWeb extends BaseMedia {
    public UMWeb(String url) {
        super(url);
    }
}
