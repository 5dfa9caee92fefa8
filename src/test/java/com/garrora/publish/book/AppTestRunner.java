package com.garrora.publish.book;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** Robolectric with the backend stand-in running on this machine and the app pointed at it ("book.server"). */
public class AppTestRunner extends RobolectricTestRunner {
    private static Server server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                server = Server.start(0);
                System.setProperty("book.server", server.baseUrl());
            }
        }
    }
}
