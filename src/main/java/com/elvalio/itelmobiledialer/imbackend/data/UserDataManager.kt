/*
 * Stores IM history-sync flags and timestamps in a private "lib_preference" SharedPreferences file
 * through typed quickGet/quickPut overloads. It also derives clock-corrected times from a stored
 * adjustment. All state lives in the companion, so every caller shares one preferences handle and
 * one pending-request map.
 */
package com.elvalio.itelmobiledialer.imbackend.data

import android.content.Context
import android.content.SharedPreferences
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager

internal class UserDataManager {

    companion object {
        /**
         * Evaluated once, when the companion is first used. If WebSocketManager.context is null at
         * that point, reads return their defaults while writes throw from the !! on the missing
         * editor.
         */
        var sharedPreferences: SharedPreferences? =
                WebSocketManager.context?.getSharedPreferences("lib_preference", Context.MODE_PRIVATE)

        var pendingCreateSessionRequest = HashMap<String, Boolean>()

        fun isImHistoryFetchFinished(key: String): Boolean {
            return quickGet(key, false)
        }

        fun setImHistoryFetchFinished(key: String) {
            quickPut(key, true)
        }

        fun setOldestThreadFetched() {
            quickPut("oldestThreadFetched", true)
        }

        val isOldestThreadFetched: Boolean
            get() = quickGet("oldestThreadFetched", false)

        var lastIMHistoryFetchTime: Long
            get() = quickGet("lastImHistoryFetchTime", 0)
            set(time) = quickPut("lastImHistoryFetchTime", time)

        /**
         * With nothing stored, the default is the current time, so each read before the first set
         * returns a fresh "now".
         */
        var oldestMessageThreadTime: Long
            get() = quickGet("oldestMessageThreadTime", System.currentTimeMillis())
            set(time) = quickPut("oldestMessageThreadTime", time)

        /**
         * The catch also returns the default when the key holds a value of another type, because
         * getLong then throws ClassCastException.
         */
        private fun quickGet(key: String, defaultValue: Long): Long {
            return try {
                sharedPreferences!!.getLong(key, defaultValue)
            } catch (e: Exception) {
                defaultValue
            }
        }

        private fun quickPut(key: String, value: Long) {
            sharedPreferences?.edit()!!.putLong(key, value).apply()
        }

        private fun quickGet(key: String, defaultValue: Boolean): Boolean {
            return try {
                sharedPreferences!!.getBoolean(key, defaultValue)
            } catch (e: Exception) {
                defaultValue
            }
        }

        private fun quickPut(key: String, value: Boolean) {
            sharedPreferences?.edit()!!.putBoolean(key, value).apply()
        }

        private fun quickGet(key: String, defaultValue: String?): String? {
            return try {
                sharedPreferences!!.getString(key, defaultValue)
            } catch (e: Exception) {
                defaultValue
            }
        }

        private fun quickPut(key: String, value: String?) {
            sharedPreferences?.edit()!!.putString(key, value).apply()
        }

        /**
         * Applied only while the current configuration has a dynamicDataHook; otherwise both
         * derived times equal the plain clock.
         */
        val timeAdjustment: Long
            get() = if (WebSocketManager.currentUserConfiguration?.dynamicDataHook != null) {
                PreferenceDataManager.getTimeAdjustment()
            } else 0

        /**
         * The two values move in opposite directions: with an adjustment of 500 and a clock of
         * 10000, adjustedTime is 10500 and adjustedTimeForView is 9500.
         */
        val adjustedTime: Long
            get() = System.currentTimeMillis() + timeAdjustment

        val adjustedTimeForView: Long
            get() = System.currentTimeMillis() - timeAdjustment
    }
}
