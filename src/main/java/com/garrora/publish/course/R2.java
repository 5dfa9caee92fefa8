/*
 * Copies the course module's view ids from R.id into R2.id, one field per id under the same name,
 * so annotations and other code can refer to them through R2.
 */
package com.garrora.publish.course;

/** Stands in for the R2 class that the ButterKnife Gradle plugin generates: R's ids as constants for annotations. */
public final class R2 {
    /**
     * Near-identical names such as refreshLayout and refresh_layout, moveToTop and
     * move_to_top_btn, or footer_lottie_view and footerview_lottie_view are separate ids. Use the
     * one the layout declares.
     */
    public static final class id {
        public static final int batch_record_head = R.id.batch_record_head;
        public static final int batch_record_rcy = R.id.batch_record_rcy;
        public static final int close_v = R.id.close_v;
        public static final int footer_lottie_view = R.id.footer_lottie_view;
        public static final int footerview_lottie_view = R.id.footerview_lottie_view;
        public static final int iv_close = R.id.iv_close;
        public static final int moveToTop = R.id.moveToTop;
        public static final int move_to_top_btn = R.id.move_to_top_btn;
        public static final int multiple_status_view = R.id.multiple_status_view;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int statusView = R.id.statusView;
        public static final int studytrack_rcy = R.id.studytrack_rcy;
        public static final int watch_history_head = R.id.watch_history_head;
        public static final int watch_history_recycle_view = R.id.watch_history_recycle_view;
    }
}
