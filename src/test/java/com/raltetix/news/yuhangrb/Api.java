package com.raltetix.news.yuhangrb;

import android.os.Looper;

import newsapi.NewsApiServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/**
 * Test support: the news API stand-in on the example data of stubs/, reached through the proxy
 * settings, with AsyncTasks run at once so that a screen's requests are done when it is shown.
 */
public final class Api {
    private static NewsApiServer server;

    public static NewsApiServer start() {
        if (server == null) {
            try {
                server = new NewsApiServer(0, new File("stubs/newsapi/data"));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        server.useAsProxy();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return server;
    }

    /** Points the proxy at a closed port: no request gets an answer. */
    public static void unreachable() {
        start();
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyPort", "9");
    }

    public static void idle() {
        ShadowLooper.shadowMainLooper().idle();
    }
}
