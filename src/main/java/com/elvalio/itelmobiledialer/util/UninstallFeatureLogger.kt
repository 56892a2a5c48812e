/*
 * Logs a fixed debug message when invoked and ignores its Void argument.
 */
package com.elvalio.itelmobiledialer.util

import timber.log.Timber

object UninstallFeatureLogger : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        Timber.d("uninstallDynamicFeature", "Success")
    }
}
