/*
 * Bean for one push message: its id, title, content, a payload string and the PushVendor it came
 * through, with a getter and setter for each.
 */
package com.ixlatra.pushsdk.model;

public class PushMsgEntity {
    private String msgId;
    private String title;
    private String content;
    private String payload;
    private PushVendor pushVendor;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public PushVendor getPushVendor() {
        return pushVendor;
    }

    public void setPushVendor(PushVendor pushVendor) {
        this.pushVendor = pushVendor;
    }

    @Override
    public String toString() {
        // Every field is printed, and null fields show as "null"; pushVendor uses the enum's
        // default toString, so it prints the constant name, such as EMUI, and not its "huawei"
        // string value.
        return "PushMsgEntity{msgId='" + msgId + "', title='" + title + "', content='" + content + "', payload='" + payload
                + "', pushVendor=" + pushVendor + "}";
    }
}
