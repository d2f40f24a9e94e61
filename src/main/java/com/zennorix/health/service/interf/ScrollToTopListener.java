/*
 * Fragments that implement it scroll to their top when MainActivity's active tab is touched again.
 */
package com.zennorix.health.service.interf;

public interface ScrollToTopListener {
    public void onScrollToTop();
}
