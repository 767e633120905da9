package com.zalnonor.security;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.net.URISyntaxException;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Starts the backend stand-in on a folder of src/test/resources/backend and points app.host.url at it
 * for the test; stops it afterwards.
 */
public final class BackendRule extends ExternalResource {

    private final String folder;
    public BackendServer server;

    public BackendRule(String folder) {
        this.folder = folder;
    }

    @Override
    protected void before() throws Exception {
        server = new BackendServer(data(folder), 0);
        System.setProperty("app.host.url", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("app.host.url");
    }

    /** Answers the following requests from another folder of src/test/resources/backend. */
    public void use(String folder) {
        server.setDataDir(data(folder));
    }

    private static File data(String folder) {
        try {
            return new File(BackendRule.class.getResource("/backend/" + folder).toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
