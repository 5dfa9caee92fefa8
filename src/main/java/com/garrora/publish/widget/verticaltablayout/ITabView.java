/*
 * Holds the fixed title style a tab shows: text, a selected and a normal color, and a text size in
 * sp, built through TabTitle.Builder.
 */
package com.garrora.publish.widget.verticaltablayout;

/**
 * 竖向标签页中一个标签的标题样式
 */
public interface ITabView {

    /**
     * Fields are set once at build time; to change a title, build a new one and pass it to
     * setTitle.
     */
    class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;
        private final int titleTextSize;

        private TabTitle(Builder builder) {
            this.content = builder.content;
            this.colorSelected = builder.colorSelected;
            this.colorNormal = builder.colorNormal;
            this.titleTextSize = builder.titleTextSize;
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public int getTitleTextSize() {
            return titleTextSize;
        }

        public static class Builder {
            /**
             * Defaults used when a setter is not called: empty text, the two colors below and 16
             * sp.
             */
            private String content = "";
            private int colorSelected = 0xFFF53845;
            private int colorNormal = 0xFF575D66;
            private int titleTextSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /**
             * Selected color comes first, normal color second.
             */
            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /**
             * @param sizeSp 文字大小 sp
             */
            public Builder setTextSize(int sizeSp) {
                this.titleTextSize = sizeSp;
                return this;
            }

            /**
             * Each call makes a new TabTitle from the builder's current values, so one builder can
             * produce several titles.
             */
            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
