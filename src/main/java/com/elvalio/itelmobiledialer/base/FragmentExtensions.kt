package com.elvalio.itelmobiledialer.base

import androidx.fragment.app.Fragment
import com.nurutalk.app.R
import timber.log.Timber

/**
 * Shows the host activity's progress dialog with the loading text, for fragments that are not a
 * [BaseFragment]. A host that is not a [BaseActivity] (or no host) shows nothing; only a log line.
 */
fun Fragment.showProgress() {
    val host = activity as? BaseActivity
    if (host == null) {
        Timber.d("showProgress: no BaseActivity host")
        return
    }
    host.showProgress(getString(R.string.loading))
}

/** Closes the progress dialog that [showProgress] opened on the host activity. */
fun Fragment.dismissProgress() {
    (activity as? BaseActivity)?.dismissProgress()
}
