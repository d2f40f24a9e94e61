/*
 * Callbacks that web content raises: image preview at a position, openHghIndex, focusHgh and a
 * share dialog.
 */
package com.zennorix.health.service.interf;

public interface OnWebViewImageListener {
    public void showImagePreview(int position, String url);
    public void openHghIndex(long tag, String desc);
    public void focusHgh(long tagId, boolean focus);
    public void showShareDialog(String type, String id, String url,String title);
}
