package com.zalnonor.security;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hjq.http.EasyConfig;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.net.URISyntaxException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import server.BackendServer;

/**
 * Starts the backend stand-in on a folder of src/test/resources/backend and points app.host.url at it
 * for the test; stops it afterwards.
 */
public final class BackendRule extends ExternalResource {

    private final String[] folders;
    public BackendServer server;

    /** Answers from these folders, merged as use() does. */
    public BackendRule(String... folders) {
        this.folders = folders;
    }

    @Override
    protected void before() throws Exception {
        server = new BackendServer(data(folders[0]), 0);
        System.setProperty("app.host.url", server.url());
        System.setProperty("app.image.url", server.url().replaceAll("/$", ""));
        if (folders.length > 1) {
            use(folders);
        }
    }

    @Override
    protected void after() {
        // Requests still under way answer here; later, their answers would land in the next test's main looper.
        answered();
        server.stop();
        System.clearProperty("app.host.url");
        System.clearProperty("app.image.url");
    }

    /**
     * Answers the following requests from folders of src/test/resources/backend, merged in order:
     * a file in a later folder replaces the same path in an earlier one.
     */
    public void use(String... folders) {
        try {
            Path merged = Files.createTempDirectory("backend");
            merged.toFile().deleteOnExit();
            for (String folder : folders) {
                Path from = data(folder).toPath();
                try (Stream<Path> files = Files.walk(from)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        Path to = merged.resolve(from.relativize(file).toString());
                        Files.createDirectories(to.getParent());
                        Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            server.setDataDir(merged.toFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File data(String folder) {
        try {
            return new File(BackendRule.class.getResource("/backend/" + folder).toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last request received for the path ("baseRest/member/info", "/login" or the like), or null. */
    public BackendServer.Recorded last(String path) {
        BackendServer.Recorded found = null;
        for (BackendServer.Recorded request : server.requests()) {
            if (request.path.equals(path) || request.path.equals("/" + path) || request.path.equals("/baseRest/" + path)) {
                found = request;
            }
        }
        return found;
    }

    /** Asserts that the request was sent and that its body holds each of the JSON fields. */
    public static void assertSent(BackendServer.Recorded request, String... fields) {
        assertNotNull("not sent", request);
        for (String field : fields) {
            assertTrue(request.body, request.body.contains(field));
        }
    }

    /** Waits until every request under way (EasyHttp's and Retrofit's share one client) has been answered on the main thread. */
    public static void answered() {
        Dispatcher calls = EasyConfig.getInstance().getClient().dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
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
