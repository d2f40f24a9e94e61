package com.norvivel.core.services.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** Bare action names go to the API base address (a setting); the code's own API host follows the setting; other addresses are kept. */
public class ServiceManagerTest {

    @After
    public void tearDown() {
        System.clearProperty(ServiceManager.API_BASE_PROPERTY);
    }

    @Test
    public void withoutSettingTheCodesAddressesStand() {
        assertEquals("https://api.example/api/login", ServiceManager.getAbsoluteUrl("login"));
        assertEquals("https://api.example/iapi/doctor", ServiceManager.getAbsoluteUrl("https://api.example/iapi/doctor"));
    }

    @Test
    public void settingRedirectsTheCodesApiOnly() {
        System.setProperty(ServiceManager.API_BASE_PROPERTY, "http://127.0.0.1:8123/");
        assertEquals("http://127.0.0.1:8123/login", ServiceManager.getAbsoluteUrl("login"));
        assertEquals("http://127.0.0.1:8123/api/weather", ServiceManager.getAbsoluteUrl("https://api.example/api/weather"));
        assertEquals("https://pay.example/notify", ServiceManager.getAbsoluteUrl("https://pay.example/notify"));
    }
}
