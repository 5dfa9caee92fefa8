/*
 * Nested plan-chat reply: each chat holds render blocks of text and buttons, and each button has a
 * label and a jump value.
 */
package com.garrora.publish.course.activity.studycontent;

import java.util.List;

public class StudyPlanChatBean {
    public List<Chat> chat;

    public static class Chat {
        public List<Render> render;
    }

    public static class Render {
        public String textString;
        public List<Button> button;
    }

    public static class Button {
        public String text;
        public String jump;
    }
}
