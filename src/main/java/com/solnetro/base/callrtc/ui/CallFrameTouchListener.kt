/*
 * Adapts a view touch listener to the accept or decline swipe handlers on
 * CallFrameGUIActivityAppRTC. It passes along the start and last coordinates held in Ref.FloatRef
 * boxes so the handlers can update them across successive touch events.
 */
package com.solnetro.base.callrtc.ui

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class CallFrameTouchListener(
        @JvmField val handleView: View,
        @JvmField val startX: Ref.FloatRef,
        @JvmField val startY: Ref.FloatRef,
        @JvmField val lastX: Ref.FloatRef,
        @JvmField val lastY: Ref.FloatRef,
        @JvmField val dragView: View,
        @JvmField val targetView: View,
        @JvmField val callFrame: CallFrameGUIActivityAppRTC,
        @JvmField val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        // Mode 0 routes to the accept handler; every other value routes to decline.
        return when (mode) {
            0 -> {
                CallFrameGUIActivityAppRTC.onAcceptTouch(handleView, startX, startY, lastX, lastY, dragView, targetView, callFrame, v, e)
            }
            else -> {
                CallFrameGUIActivityAppRTC.onDeclineTouch(handleView, startX, startY, lastX, lastY, dragView, targetView, callFrame, v, e)
            }
        }
    }
}
