package com.norvivel.core.services.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** Bare action names go to the API base address (a setting); full addresses are kept. */
public class ServiceManagerTest {

    @After
    public void tearDown() {
        System.clearProperty(ServiceManager.API_BASE_PROPERTY);
    }

    @Test
    public void withoutSettingBareNamesUseTheCodesAddress() {
        assertEquals("https://api.example/api/login", ServiceManager.getAbsoluteUrl("login"));
    }

    @Test
    public void settingRedirectsBareNamesOnly() {
        System.setProperty(ServiceManager.API_BASE_PROPERTY, "http://127.0.0.1:8123/");
        assertEquals("http://127.0.0.1:8123/login", ServiceManager.getAbsoluteUrl("login"));
        assertEquals("https://api.example/api/weather", ServiceManager.getAbsoluteUrl("https://api.example/api/weather"));
    }
}
