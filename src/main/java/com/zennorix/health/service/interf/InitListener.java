/*
 * Callback pair for screens: init() for setup and onReady() for readiness.
 */
package com.zennorix.health.service.interf;

public interface InitListener {

    void init();

    void onReady();
}
