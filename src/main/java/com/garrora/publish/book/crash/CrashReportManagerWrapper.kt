/*
 * Lazily created process-wide holder that builds the crash implementation from a CrashBuilder;
 * setUserId does nothing until init has run.
 */
package com.garrora.publish.book.crash

class CrashReportManagerWrapper {
    var crashImp: ICrash? = null

    private object InnerHolder {
        val singleton = CrashReportManagerWrapper()
    }

    companion object {
        const val TAG = "CrashReportManagerWrapper"
        fun getInstance(): CrashReportManagerWrapper {
            return InnerHolder.singleton
        }
    }

    fun init(builder: CrashBuilder){
        // Both branches create BuglyCrashImp, whatever the type.
        crashImp = if(builder.type == CrashBuilder.Type.BUGLY_TYPE){
            BuglyCrashImp(builder)
        } else {
            BuglyCrashImp(builder)
        }
    }

    fun setUserId(userId: String) {
        crashImp?.setUserId(userId)
    }
}
