package com.garrora.publish.course.knowledge

import androidx.core.os.bundleOf
import com.garrora.publish.flutter.FlutterFragment
import com.garrora.publish.flutter.FlutterSupport

/** The knowledge list page of the Flutter module, for one big and one small column. */
class FlutterKnowledgeFragment : FlutterFragment(FlutterSupport.MODULE_NAME_KNOWLEDGE) {
    companion object {
        @JvmStatic
        fun instance(columnId: String?, minColumnId: String?): FlutterKnowledgeFragment {
            return FlutterKnowledgeFragment().apply {
                arguments = bundleOf("column_id" to columnId, "min_column_id" to minColumnId)
            }
        }
    }

    override fun initData() {
    }
}
