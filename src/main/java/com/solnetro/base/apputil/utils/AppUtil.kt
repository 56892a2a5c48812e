/*
 * Helpers for two device tasks: turning a theme attribute into a concrete color value, and firing
 * a one-shot vibration through the system vibrator service, picking the vibration API by platform
 * level.
 */
package com.solnetro.base.apputil.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

object AppUtil {
    @JvmStatic
    fun getAttributeColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        // Resolving with reference following leaves the id of the color resource the attribute
        // points at in resourceId; if the attribute does not lead to a resource, the lookup below
        // fails.
        context.theme.resolveAttribute(attr, typedValue, true)
        val resourceId = typedValue.resourceId
        return try {
            context.resources.getColor(resourceId)
        } catch (e: Resources.NotFoundException) {
            // A missing color resource yields -1, which as an ARGB int is opaque white, so callers
            // cannot tell this failure from a real white.
            e.printStackTrace()
            -1
        }
    }

    private fun getUsableScreenHeight(context: Context, view: View?): Int {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        return displayMetrics.heightPixels
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun vibrate(context: Context, milliseconds: Int) {
        (context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).also {
            // API 26 and up take a VibrationEffect at default strength; older levels use the
            // duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(
                    VibrationEffect.createOneShot(
                        milliseconds.toLong(),
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                it.vibrate(milliseconds.toLong())
            }
        }
    }
}
