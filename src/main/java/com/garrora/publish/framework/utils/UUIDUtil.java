/*
 * Returns a random UUID as 32 hex characters without dashes.
 */
package com.garrora.publish.framework.utils;

import java.util.UUID;

public class UUIDUtil {
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
