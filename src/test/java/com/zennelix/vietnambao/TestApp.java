package com.zennelix.vietnambao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import newsapi.NewsApiServer;

/** For every test: the news API replacement, started once and given to the app, and a wait on the main looper. */
public final class TestApp {
    public static NewsApiServer server;

    public static synchronized NewsApiServer server() throws Exception {
        if (server == null) {
            server = NewsApiServer.start(0);
            System.setProperty("news.api.url", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the body with the replacement stopped, so that every request fails; then starts it again on its port. */
    public static void withServerDown(Callable<?> body) throws Exception {
        int port = server().getPort();
        server.stop();
        try {
            body.call();
        } finally {
            server = NewsApiServer.start(port);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
