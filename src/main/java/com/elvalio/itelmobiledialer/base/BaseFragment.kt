/*
 * Gives fragments shared helpers that forward to the hosting BaseActivity: progress indicators,
 * alert dialogs, activity launches, toasts and broadcast registration. The host reference is
 * stored in onAttach only when the context is a BaseActivity, and cleared in onDetach, so most
 * helpers are no-ops or just log while detached. Lifecycle order is fixed: onCreate applies
 * fragmentEnterExit, and onViewCreated calls setupViews and then bindViewModel. Subclasses
 * override these two hooks to set up their screen.
 */
package com.elvalio.itelmobiledialer.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.nurutalk.app.R
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import dialogs.DialogFactory
import com.solnetro.base.apputil.view.fragmentEnterExit
import java.util.HashMap
import timber.log.Timber

abstract class BaseFragment : Fragment() {

    /**
     * Non-null only between onAttach and onDetach, and only if the host is a BaseActivity; every
     * forwarding helper depends on it.
     */
    private var mActivity: BaseActivity? = null


    /**
     * The default reason is looked up through the fragment's resources each time the method is
     * called without an argument.
     */
    open fun showProgress(reason: String? = getString(R.string.loading)) {
        Timber.d("showProgress...")

        // Inside run the receiver is the activity, so the call goes to the activity; when
        // mActivity is null the elvis branch only logs.
        mActivity?.run {
            showProgress(reason)
        } ?: Timber.d("showProgress mActivity null")
    }

    open fun dismissProgress() {
        Timber.d("dismissProgress...")

        mActivity?.run {
            dismissProgress()
        } ?: Timber.d("dismissProgress mActivity null")
    }

    /**
     * Hook run from onViewCreated just before bindViewModel; empty by default.
     */
    open fun setupViews() {

    }

    /** Connects the view model to the created view; screens that bind one override it. */
    open fun bindViewModel() {
    }

    /**
     * The builder is made with the current host, which is null while detached.
     */
    open fun getDialogBuilder(): AlertDialog.Builder {
        return DialogFactory.builder(mActivity)
    }

    /**
     * Each alert overload shows a dialog only when Util.shouldShowDialog allows it for the host,
     * and does nothing while mActivity is null.
     */
    open fun alert(message: String) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(message)?.show()

        }
    }

    /**
     * The resource id is resolved to text here, then handled like the String overload.
     */
    open fun alert(messageRes: Int) {


        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(getString(messageRes))?.show()

        }
    }

    open fun alert(title: String, message: String) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(title, message)?.show()

        }
    }

    open fun alert(title: String, message: String, isCancelable: Boolean) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(title, message, isCancelable)?.show()

        }
    }

    open fun alert(
        title: String,
        message: String,
        hasThirdButton: Boolean,
        isCancelable: Boolean
    ) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(title, message, hasThirdButton, isCancelable)?.show()

        }
    }

    open fun alert(
        title: String,
        message: String,
        hasThirdButton: Boolean,
        isCancelable: Boolean,
        additionalOption: Boolean
    ) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(title, message, hasThirdButton, isCancelable, additionalOption)?.show()

        }
    }

    /**
     * Button labels and click callbacks are passed unchanged to the activity's builder.
     */
    open fun alert(
        title: String, message: String, isCancelable: Boolean,
        positiveButtonText: String, onPositiveButtonClick: () -> Unit,
        negativeButtonText: String, onNegativeButtonClick: () -> Unit
    ) {
        if (Util.shouldShowDialog(mActivity)) {
            mActivity?.alertDialogBuilder(
                title, message, isCancelable,
                positiveButtonText, onPositiveButtonClick,
                negativeButtonText, onNegativeButtonClick
            )
                ?.show()

        }
    }

    /**
     * All three startSpecificActivity overloads do nothing while detached.
     */
    fun startSpecificActivity(otherActivityClass: String) {
        if (mActivity != null) {
            mActivity!!.startSpecificActivity(otherActivityClass)
        }
    }

    fun startSpecificActivity(activityClass: Class<*>?) {
            if (mActivity != null) {
                mActivity!!.startSpecificActivity(activityClass)
            }
    }

    fun startSpecificActivity(intent: Intent) {
        if (mActivity != null) {
            mActivity!!.startSpecificActivity(intent)
        }
    }


    /**
     * Puts the url, title, zoomEnable and postData extras on the intent, where postData is built
     * by the host from parameters. The intent is then launched with the host's transition options.
     */
    fun startWebViewActivity(
        activityClass: Class<*>?,
        url: String?, parameters: HashMap<String, String>?,
        title: String?, zoomEnable: Boolean
    ) {

        // The intent is built even while detached, but the safe call below then skips the launch.
        val intent = Intent(mActivity, activityClass)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("zoomEnable", zoomEnable)
        intent.putExtra("postData", mActivity?.getPostData(parameters))
        mActivity?.startSpecificActivity(intent, getActivityAnimationTransition())
    }

    /**
     * Same as the overload above, with an extra urlParameters value; here parameters must be
     * non-null.
     */
    fun startWebViewActivity(
        activityClass: Class<*>?,
        url: String?, parameters: HashMap<String, String>, urlParameters: String?,
        title: String?, zoomEnable: Boolean
    ) {
        val intent = Intent(mActivity, activityClass)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("zoomEnable", zoomEnable)
        intent.putExtra("urlParameters", urlParameters)
        intent.putExtra("postData", mActivity?.getPostData(parameters))
        mActivity?.startSpecificActivity(intent, getActivityAnimationTransition())
    }

    /**
     * Passes the host to its own transition method and returns null while detached.
     */
    open fun getActivityAnimationTransition(): Bundle? {
        return mActivity?.let { it.getActivityTransitionAnimation(it) }
    }

    /**
     * Toasts use the host activity as their context.
     */
    fun toastLong(message: String?) {
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show()
    }

    fun toastLong(messageRes: Int) {
        Toast.makeText(mActivity, messageRes, Toast.LENGTH_LONG).show()
    }

    fun toastShort(message: String?) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
    }

    fun toastShort(messageRes: Int) {
        Toast.makeText(mActivity, messageRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * A host that is not a BaseActivity leaves mActivity null, which turns the forwarding helpers
     * into no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            mActivity = context
        }
    }

    /**
     * Cleared before super.onDetach so nothing in this fragment reaches the activity after
     * detaching.
     */
    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    /**
     * setupViews runs before bindViewModel, so views are prepared before the view model is
     * connected to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViewModel()
    }

    /**
     * Registration goes through SimpleBroadcaster with the host activity as the context.
     */
    fun registerBroadcastReceiver(
        broadcastReceiver: BroadcastReceiver,
        filter: IntentFilter
    ) {
        SimpleBroadcaster.registerReceiver(mActivity, broadcastReceiver, filter)
    }

    /**
     * The enter/exit setup is applied on every creation, including recreation from saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.fragmentEnterExit()
    }



}
