@file:JvmName("FragmentEnterExitKt")

package com.solnetro.base.apputil.view

import android.transition.Fade
import androidx.fragment.app.Fragment

/** Fades the fragment's view in when it enters and out when it leaves. */
fun Fragment.fragmentEnterExit() {
    enterTransition = Fade(Fade.IN)
    exitTransition = Fade(Fade.OUT)
}
