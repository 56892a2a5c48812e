/*
 * Bundles several unrelated callback interfaces in one class, with the constructor's mode choosing
 * the branch wherever callbacks differ; callbacks without a branch behave the same in every mode.
 * Callers fix the mode when they create an instance, e.g. MyAccountActivity passes 0 for the
 * profile sync, so onDone logs the exception message. No state is kept beyond the mode, so one
 * instance can serve any of its interfaces.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.view.View
import android.widget.FrameLayout
import androidx.arch.core.util.Function
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import calllog.CallLogItem
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.koushikdutta.ion.ProgressCallback
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener
import com.solnetro.base.data.db.entities.callLog.CallLog
import timber.log.Timber

/**
 * Shared listener implementation; [mode] selects the behaviour where callbacks differ.
 */
class CallbackDispatcher(
    private val mode: Int
) : ProfileInfoSyncListener, OnSuccessListener<Void?>, OnFailureListener,
    SplashScreen.KeepOnScreenCondition, ProgressCallback, Function<MutableList<CallLog>, MutableList<CallLogItem>>,
    OnApplyWindowInsetsListener {

    override fun onProgress(downloaded: Long, total: Long) {
        Timber.d("VoicemailApi downloading progress: total: $total, downloaded: $downloaded")
    }

    /**
     * Returns true on every call, so a splash screen using this condition stays up for as long as
     * the condition is installed.
     */
    override fun shouldKeepOnScreen(): Boolean = true

    /**
     * Only mode 0 logs; a null exception logs a null message, and other modes ignore the call.
     */
    override fun onDone(e: Exception?) { when (mode) {
            0 -> {
                Timber.w(e?.message)
            }
            else -> {
            }
        }
    }

    /**
     * Only mode 2 logs the failure; every other mode drops it silently.
     */
    override fun onFailure(e: Exception) { when (mode) {
            2 -> {
                Timber.w("addOnFailureListener: %s", e.message)
            }
            else -> {
            }
        }
    }

    override fun onSuccess(result: Void?) {
        Timber.d("SmsRetriever started successfully")
    }

    /**
     * Both branches map each CallLog in order through CallLogItem.forApiResult, so an empty input
     * gives an empty list; mode 6 first clears the shared CallLogItem.callDetailItems.
     */
    override fun apply(input: MutableList<CallLog>): MutableList<CallLogItem> { when (mode) {
            6 -> {
                val listItems = input as List<*>
                CallLogItem.callDetailItems.clear()
                val callLogList = ArrayList<CallLogItem>()
                for (i in listItems.indices) {
                    callLogList.add(CallLogItem.forApiResult(listItems[i] as CallLog))
                }
                return callLogList
            }
            else -> {
                val listItems = input as List<*>
                val callLogList = ArrayList<CallLogItem>()
                for (i in listItems.indices) {
                    callLogList.add(CallLogItem.forApiResult(listItems[i] as CallLog))
                }
                return callLogList
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat { when (mode) {
            9 -> {
                // Mode 9 pads only the top, by the top window inset, and returns the insets
                // unchanged, so child views still receive them.
                view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                return insets
            }
            else -> {
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Throws ClassCastException unless the view's layout params are FrameLayout ones.
                val params = view.layoutParams as FrameLayout.LayoutParams

                // The top margin is left as is; e.g. a 48 px bottom navigation bar gives
                // bottomMargin 48. Reassigning layoutParams below makes the view lay out again.
                params.leftMargin = systemBarInsets.left
                params.bottomMargin = systemBarInsets.bottom
                params.rightMargin = systemBarInsets.right
                view.layoutParams = params

                // CONSUMED stops the insets from reaching the view's children.
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
