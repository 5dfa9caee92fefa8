/*
 * Base class for reporting an interaction result. A subclass gets the report parameters and the
 * business ids when it is constructed, and sends a result string in report.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz

import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean

/**
 * 互动结果上报
 */
abstract class AbsReportManager(val param: InteractReportParamBean?, val business: BusinessBean?) {
    abstract fun report(result: String?)
}
