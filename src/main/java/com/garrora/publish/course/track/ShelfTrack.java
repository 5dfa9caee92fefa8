/*
 * Sends analytics events for the learning tab's top bar (scan, photo, manage, move out, remove,
 * intel, anytime ask), for the deleted-book list and its restore actions, and for several
 * learning-page entries. Each method forwards a fixed event name and alternating property names
 * and values to BookTrackUtil.track.
 */
package com.garrora.publish.course.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class ShelfTrack {

    public static void anyTimeAskPaperClick() {
        track("click_learn_top_anytime_ask");
    }

    public static void clickLearnTopActiveTrack() {
        track("click_learn_top_active");
    }

    public static void clickLearnTopManageTrack() {
        track("click_learn_top_manage");
    }

    /**
     * Besides the expire and complete flags sent by the plain move-out click, the confirm event
     * carries the sku and the page name.
     */
    public static void clickLearnTopMoveOutSureTrack(String skuId, String expire, String complete, String pageName) {
        track("click_learn_top_moveout_sure", "sku_id", skuId, "is_expire", expire, "is_complete", complete, "page_name", pageName);
    }

    public static void clickLearnTopMoveOutTrack(String expire, String complete) {
        track("click_learn_top_moveout", "is_expire", expire, "is_complete", complete);
    }

    public static void clickLearnTopPhotoTrack() {
        track("click_learn_top_photo");
    }

    public static void clickLearnTopPvManageTrack() {
        track("pv_learn_top_manage");
    }

    public static void clickLearnTopRemoveClickTrack() {
        track("click_learn_top_remove");
    }

    public static void clickLearnTopScanTrack() {
        track("click_learn_top_scan");
    }

    /**
     * Tapping a deleted book sends its sku with the flags; a long press sends only the flags.
     */
    public static void deletedBookListClick(String expire, String complete, String skuId) {
        track("click_deleted_book_add", "is_expire", expire, "is_complete", complete, "sku_id", skuId);
    }

    public static void deletedBookListLongClick(String expire, String complete) {
        track("click_deleted_book_long", "is_expire", expire, "is_complete", complete);
    }

    public static void deletedBookListPv() {
        track("pv_deleted_book_list");
    }

    /**
     * The two overloads send different events: with no arguments the manage click, with three
     * arguments the restore event. The argument count therefore picks the event.
     */
    public static void deletedBookManageClick() {
        track("click_deleted_book_manage");
    }

    /**
     * skuIds goes out as a single sku_id string, in whatever form the caller joined it.
     */
    public static void deletedBookManageClick(String skuIds, String expire, String complete) {
        track("click_deleted_book_restore", "sku_id", skuIds, "is_expire", expire, "is_complete", complete);
    }

    public static void intelClick() {
        track("click_learn_top_intel");
    }

    public static void ownerSpaceClick() {
        track("click_learn_owner_space");
    }

    /**
     * activateStatus is the only property of this tab page-view event.
     */
    public static void pvLearnBottomLearnTabTrack(String activateStatus) {
        track("pv_learn_bottom_learn_tab", "activate_status", activateStatus);
    }

    public static void semesterActivityClick() {
        track("click_learn_semester_activity");
    }

    public static void semesterActivityPV() {
        track("pv_learn_semester_activity");
    }

    public static void studyContentTrack(String source) {
        track("click_learn_study_content", "source", source);
    }

    public static void testBookClick() {
        track("click_learn_test_book");
    }

    public static void testPaperClick() {
        track("click_learn_test_paper");
    }
}
