/*
 * Writes a crash log with AppException, starts LogUploadService against a fresh ApiStandIn, and
 * checks the outcome. With the stub data the request carries the log and the file is removed; with
 * an empty data folder the log stays.
 */
package com.zennorix.health.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apiserver.ApiStandIn;

import com.zennorix.health.StandIn;
import com.norvivel.core.AppException;
import com.norvivel.core.FileUtils2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/** The crash log that AppException writes is sent to the server and then deleted. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadServiceTest {

    /**
     * An empty data root gives the server nothing to answer uploadLog with.
     */
    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    private ApiStandIn server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private File crashAndUpload(File data, ByteArrayOutputStream sent) throws Exception {
        // Each run gets its own server, which records requests into the given stream; tearDown
        // stops it.
        server = ApiStandIn.start(0, data, new PrintStream(sent, true, "UTF-8"));
        System.setProperty("health.api.base", server.getBaseUrl());
        AppException.saveErrorLog(new IllegalStateException("boom-15.6"));
        File log = FileUtils2.getFile("ExampleCo.log");
        assertTrue(log.isFile());
        // Created with no intent and started as id 1; settle then gives the upload time to finish.
        Robolectric.buildService(LogUploadService.class).create().startCommand(0, 1);
        StandIn.settle(1500);
        return log;
    }

    @Test
    public void uploadsTheLogAndDeletesIt() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        File log = crashAndUpload(new File("stubs/data"), sent);
        String request = sent.toString("UTF-8");
        // The stream holds each request as the server prints it: the method, the action, then the
        // form body.
        assertTrue(request, request.contains("POST uploadLog report=android&content="));
        assertTrue(request, request.contains("IllegalStateException: boom-15.6"));
        assertFalse(log.exists());
    }

    @Test
    public void keepsTheLogWhenTheServerFails() throws Exception {
        File log = crashAndUpload(emptyData.getRoot(), new ByteArrayOutputStream());
        assertTrue(log.isFile());
    }
}
