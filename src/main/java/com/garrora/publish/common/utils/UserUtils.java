/*
 * Builds a new UserInstance on each call, holding the user id read from BookUserManager at that
 * moment; an instance already returned does not follow later changes.
 */
package com.garrora.publish.common.utils;

import com.garrora.publish.common.cache.BookUserManager;

/**
 * Snapshot of the logged-in user's identity.
 */
public class UserUtils {

    public static class UserInstance {
        public String user_id;
    }

    public static UserInstance getUserInstance() {
        UserInstance user = new UserInstance();
        user.user_id = BookUserManager.getInstance().getUserid();
        return user;
    }
}
