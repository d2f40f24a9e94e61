/*
 * Passes a marked exception straight to the process's default uncaught-exception handler under the
 * BaseAppContext application, then reads ExampleCo.log back and looks for the exception's class
 * name and message.
 */
package com.norvivel.core;

import static org.junit.Assert.assertTrue;

import com.norvivel.core.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;

/** A crash is appended to the error log that the log upload service sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppContext.class)
public class AppExceptionTest {

    @Test
    public void crashIsWrittenToTheUploadedLog() throws Exception {
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom-42"));
        // The whole log is the assertion message, so a failed check shows what was actually
        // written.
        String log = StringUtils.fromInputStream(new FileInputStream(FileUtils2.getFile("ExampleCo.log")));
        assertTrue(log, log.contains("IllegalStateException: boom-42"));
    }
}
