package com.garrora.publish.book;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BiConsumer;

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
                System.getProperties().put("book.server.data", (BiConsumer<String, String>) AppTestRunner::put);  // TestApp.serverData
            }
        }
    }

    /**
     * Puts a JSON value into the running stand-in's store at a dotted path (an array's element is named by one of its
     * values, e.g. users.10004.service_check): added to the array the path names, else set under its last key.
     */
    private static void put(String path, String json) {
        synchronized (server.db) {
            JsonElement at = server.db;
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                if (at.isJsonObject()) {
                    at = at.getAsJsonObject().get(keys[i]);
                    continue;
                }
                for (JsonElement e : at.getAsJsonArray()) {
                    for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                        if (m.getValue().isJsonPrimitive() && m.getValue().getAsString().equals(keys[i])) {
                            at = e;
                        }
                    }
                }
            }
            String last = keys[keys.length - 1];
            if (at.getAsJsonObject().get(last) instanceof com.google.gson.JsonArray) {
                at.getAsJsonObject().getAsJsonArray(last).add(JsonParser.parseString(json));
            } else {
                at.getAsJsonObject().add(last, JsonParser.parseString(json));
            }
        }
    }
}
