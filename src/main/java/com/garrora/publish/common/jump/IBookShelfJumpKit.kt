/*
 * Declares the entry points for opening books, either from the bookshelf by union id or book-info
 * JSON, or from a scan URL, plus screens for grade, question practice, error book and payment.
 * Results go through OpenBookCallback. The companion holds the integer error codes those jumps
 * report.
 */
package com.garrora.publish.common.jump

interface IBookShelfJumpKit {
    /**
     * Shelf codes use 1001–1006 and scan codes use 10001–10009, so the two ranges never overlap.
     * Both families use 0 for no error.
     */
    companion object {
        //指定书籍 unionid 打开书籍 错误码 1001：会话已失效，请重新登录 1002：未发现对应服务，请重新更新 1003：未打开对应终端，请重新打开 1004：服务拒绝调用，请重试 1005: 调用参数数据不正确
        const val PBTBookShelfJumpErrorCodeNone = 0//无错误码
        const val PBTBookShelfJumpErrorCodeExpire = 1001
        const val PBTBookShelfJumpErrorCodeNotFoundService = 1002
        const val PBTBookShelfJumpErrorCodeNotFoundClient = 1003
        const val PBTBookShelfJumpErrorCodeServiceRefused = 1004
        const val PBTBookShelfJumpErrorCodeDataWrong = 1005
        const val PBTBookShelfJumpErrorCodeServiceFailure = 1006

        //扫码页面扫码跳转错误码
        const val PBTBookScanJumpErrorCodeNone = 0//无错误码
        const val PBTBookScanJumpErrorUnSupportedBookService = 10001
        const val PBTBookScanJumpErrorUnSupportedBookClient = 10002
        const val PBTBookScanJumpErrorLoginToken = 10003
        const val PBTBookScanJumpErrorNoSalt = 10004
        const val PBTBookScanJumpVideoPermission = 10005
        const val PBTBookScanJumpNetWorkFailure = 10006
        const val PBTBookScanJumpServiceAlert = 10007
        const val PBTBookScanJumpDataWrong = 10008
        const val PBTBookListeningJumpDataWrong = 10009
    }

    /**
     * The callback defaults to null, so a caller may open a book without receiving the result.
     */
    fun bookShelfBookWithBookUnionId(bookUnionId: String, callback: OpenBookCallback? = null)

    fun bookShelfBookWithBookInfoJson(bookInfoJson: String, callback: OpenBookCallback? = null)

    /**
     * Unlike the shelf methods, this callback has no default and must always be supplied.
     */
    fun bookScanPageWithScanUrl(scanUrl: String, callback: OpenBookCallback)

    /**
     * These three openers take no arguments and return nothing, so they cannot report failure to
     * the caller.
     */
    fun openBookGrade()

    fun openBookBrushQuestion()

    fun openBookErrorBook()

    /**
     * The callback is optional, as in the shelf methods.
     */
    fun openPayService(
        bookUnionId: String,
        layer_unionid: String,
        playlist_unionid: String,
        callback: OpenBookCallback? = null
    )
}
