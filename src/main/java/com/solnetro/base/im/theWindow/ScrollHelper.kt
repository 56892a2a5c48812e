/*
 * Scrolls a chat RecyclerView to a requested adapter position. Negative positions are ignored, and
 * positions past the end are clamped to the last item. The smooth variant compares the target with
 * the first visible row: it animates only short moves and jumps directly for longer ones. Both
 * methods need a JetPackChatAdapter, and the smooth one also needs a LinearLayoutManager; any
 * exception, including a failed cast, is caught.
 */
package com.solnetro.base.im.theWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import kotlin.math.abs

class ScrollHelper {

    companion object {

        /**
         * Distance in rows. With the first visible row at 10, target 35 gives diff 25 and is
         * animated, while target 50 gives diff 40 and jumps.
         */
        const val MAX_SMOOTH_SCROLL_DISTANCE: Int = 30

        @JvmStatic
        fun scrollToPosition(position: Int, recyclerView: RecyclerView) {
            Timber.d("LoadingRegulars Scrolling To $position")
            try {

                // Any other adapter type throws here, so the catch turns the call into a no-op.
                val adapter = recyclerView.adapter as JetPackChatAdapter
                val itemCount = adapter.itemCount
                // A negative position does nothing. With 12 items, position 20 scrolls to index
                // 11.
                if (position >= 0) {

                    if (position < itemCount) {
                        recyclerView.scrollToPosition(position)
                    } else {
                        recyclerView.scrollToPosition(itemCount - 1)
                    }
                }
            } catch (error: Exception) {
                // scrolling failures are ignored
            }
        }


        @JvmStatic
        fun smoothScrollToPosition(position: Int, recyclerView: RecyclerView) {
            Timber.i("LoadingRegulars Scrolling To $position [Smooth]")
            try {
                val adapter = recyclerView.adapter as JetPackChatAdapter
                val itemCount = adapter.itemCount

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The library returns NO_POSITION (-1) when no row is laid out, so diff is then
                // measured from -1.
                val previousPosition = layoutManager.findFirstVisibleItemPosition()

                val diff: Int = abs(previousPosition - position)

                Timber.d("ScrollDecision diff ${diff} Scrolling To $position [Smooth] from <<< ${previousPosition} Smooth?${diff > MAX_SMOOTH_SCROLL_DISTANCE}")

                if (position >= 0) {

                    if (position < itemCount) {

                        // short jumps are animated, long ones jump directly
                        if (diff < MAX_SMOOTH_SCROLL_DISTANCE) {
                            recyclerView.smoothScrollToPosition(position)
                        } else {
                            recyclerView.scrollToPosition(position)
                        }

                    } else {
                        recyclerView.scrollToPosition(itemCount - 1)
                    }
                }
            } catch (error: Exception) {
                // Failures are logged here, unlike in scrollToPosition, which swallows them.
                Timber.e(error)
            }
        }


    }

}
