/*
 * Gson-filled response of PushServerApi.getChannelsConfig: a state, a message and a list of
 * PushChannel entries with id, name, description and importance. There are no setters, so the
 * values arrive only through deserialization.
 */
package com.ixlatra.pushsdk.api;

import java.util.List;

public class RestGetChannelsConfResp {
    private int state;
    private String message;
    /**
     * Null when the response has no content field, so check it before iterating.
     */
    private List<PushChannel> content;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<PushChannel> getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "RestGetChannelsConfResp{state=" + state + ", message='" + message + "', content=" + content + "}";
    }

    public static class PushChannel {
        private String channelId;
        private String channelName;
        private String channelDesc;
        private int importance;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelDesc() {
            return channelDesc;
        }

        public int getImportance() {
            return importance;
        }

        @Override
        public String toString() {
            // Leaves out channelDesc, so logs show only the id, name and importance.
            return "PushChannel{" + channelId + ", " + channelName + ", " + importance + "}";
        }
    }
}
