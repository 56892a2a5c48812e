package com.elvalio.itelmobiledialer.chat.group

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nurutalk.app.R
import resources.ViewIds

/**
 * GUI work of the groups-in-common list after new data: built with a total, it shows the empty
 * text when there are no groups; built with an index, it scrolls the list to that row.
 */
class GroupListGuiTask private constructor(
    private val activity: GroupInCommonActivity,
    private val total: Int,
    private val index: Int
) : Runnable {

    constructor(total: Int, activity: GroupInCommonActivity) : this(activity, total, -1)

    constructor(activity: GroupInCommonActivity, index: Int) : this(activity, -1, index)

    override fun run() {
        if (activity.isFinishing) {
            return
        }
        if (total >= 0) {
            activity.findViewById<TextView>(R.id.emptyGroupsText)?.visibility =
                if (total == 0) View.VISIBLE else View.GONE
        }
        if (index >= 0) {
            activity.findViewById<RecyclerView>(ViewIds.list)?.scrollToPosition(index)
        }
    }
}
