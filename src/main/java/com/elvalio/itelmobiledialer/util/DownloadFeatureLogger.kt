/*
 * Logs a debug line with the received Int, which prints as "null" when the Int is null.
 */
package com.elvalio.itelmobiledialer.util

import timber.log.Timber

object DownloadFeatureLogger : (Int?) -> Unit {
    override fun invoke(aVoid: Int?) {
        Timber.d(
            "im installation succeeded: %s",
            aVoid.toString(),
        )
    }
}
