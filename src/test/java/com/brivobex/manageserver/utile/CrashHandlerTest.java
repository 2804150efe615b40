package com.brivobex.manageserver.utile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivobex.manageserver.MSApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The crash handler MSApp installs: a crash in any thread is written with its stack trace to a
 * file under AppConstant.APP_PATH, then handed to the handler that was there before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashInAThreadIsLoggedToAFileThenHandedOn() throws Exception {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashHandler.getInstance().init(MSApp.get());
        // APP_PATH is fixed when AppConstant loads: under Robolectric, inside a test's temp folder
        // (external-cache/minglian/), which may already be gone; clean up the folders made here.
        File dir = new File(AppConstant.APP_PATH);
        File made = dir.exists() ? null : dir;
        while (made != null && !made.getParentFile().exists()) {
            made = made.getParentFile();
        }
        List<String> before = dir.exists() ? Arrays.asList(dir.list()) : new ArrayList<>();
        RuntimeException crash = new IllegalStateException("boom in worker");
        try {
            Thread worker = new Thread(() -> {
                throw crash;
            }, "worker-1");
            worker.start();
            worker.join();

            assertEquals(Arrays.asList(crash), handedOn);
            List<String> added = new ArrayList<>(Arrays.asList(dir.list()));
            added.removeAll(before);
            assertEquals(1, added.size());
            File file = new File(dir, added.get(0));
            String log = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            file.delete();
            assertTrue(log, log.contains("worker-1"));
            assertTrue(log, log.contains("IllegalStateException: boom in worker"));
            assertTrue(log, log.contains("at " + CrashHandlerTest.class.getName()));
        } finally {
            if (made != null && made.exists()) {
                Files.walk(made.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
            // As MSApp left it: the JVM has no default handler before the first init.
            Thread.setDefaultUncaughtExceptionHandler(null);
            CrashHandler.getInstance().init(MSApp.get());
        }
    }
}
