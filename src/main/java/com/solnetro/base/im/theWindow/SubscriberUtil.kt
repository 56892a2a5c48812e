/*
 * Fills a chat subscriber's presence row: the status text, the status icon and the row's
 * visibility. getLastOnlineTimeInText turns the subscriber's last-online Date into a "last seen"
 * string, shifted by a stored time adjustment. updateLastSeenText uses that string both to decide
 * whether the row is shown and as the text for some presence states. Every other state gets a
 * fixed status string and icon chosen from the PresenceState resolved from the subscriber's raw
 * state value.
 */
package com.solnetro.base.im.theWindow

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.entities.subscribe.Subscriber
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.OutCallTimeFormatter
import java.util.Date

class SubscriberUtil {

    companion object {

        /**
         * Returns the offline string when no time is set, an empty string for a zero timestamp,
         * and otherwise the formatted last-seen text with a date part and a time part.
         */
        private fun getLastOnlineTimeInText(subscriber: Subscriber): String {
            if (subscriber.lastOnlineTime == null) {
                return Supplier.getString(R.string.offline)
            } else {
                val lastOnline: Date = subscriber.lastOnlineTime!!
                // An empty result tells updateLastSeenText to hide the whole presence row.
                if (lastOnline.time == 0L) {
                    return ""
                }

                // The adjustment is subtracted from the raw milliseconds before both the date and
                // the time are formatted, so both parts describe the same corrected instant. For
                // example, 1,000,000 ms with an adjustment of 5,000 formats 995,000.
                return String.format(
                    Supplier.getString(R.string.last_seen_1s_at_2s),
                    OutCallTimeFormatter.formatDate(lastOnline.time - PreferenceDataManager.getTimeAdjustment()),
                    OutCallTimeFormatter.formatTime(lastOnline.time - PreferenceDataManager.getTimeAdjustment())
                )
            }
        }


        @JvmStatic
        fun updateLastSeenText(
            subscriber: Subscriber?,
            tvLastOnline: TextView,
            presenceLayout: View,
            ivPresenceState: ImageView
        ) {

            // For a null subscriber only the text changes; the icon and the row visibility keep
            // whatever they showed before.
            if (subscriber == null) {
                tvLastOnline.text = Supplier.getString(R.string.offline)
            }

            if (subscriber != null) {

                val lastSeenText: String = getLastOnlineTimeInText(subscriber)

                // The text is empty only for a zero timestamp. In that case the presence lookup is
                // skipped, so the text and icon keep their previous values while hidden. A missing
                // time gives the non-empty offline string, so the row is still shown.
                if (TextUtils.isEmpty(lastSeenText)) {
                    presenceLayout.visibility = View.GONE
                } else {

                    // A null state, meaning the value could not be resolved, is shown as offline
                    // with the away icon in the branch below.
                    val state = PresenceState.getState(subscriber.presencesState)
                    if (state == null) {
                        tvLastOnline.text = Supplier.getString(R.string.offline)
                    }

                    when (state) {
                        null -> {
                            tvLastOnline.text = Supplier.getString(R.string.offline)
                            ivPresenceState.setImageResource(R.drawable.ic_presence_away)
                        }

                        PresenceState.Online -> {

                            tvLastOnline.text = Supplier.getString(R.string.online)
                            ivPresenceState.setImageResource(R.drawable.ic_presence_online)
                        }

                        // Offline, Invisible and DoNotDisturb show the last-seen text instead of a
                        // status word. DoNotDisturb pairs it with the sleeping icon, and the other
                        // two use the away icon.
                        PresenceState.Offline -> {
                            tvLastOnline.text = lastSeenText
                            ivPresenceState.setImageResource(R.drawable.ic_presence_away)
                        }

                        PresenceState.Busy -> {
                            tvLastOnline.text = Supplier.getString(R.string.busy)
                            ivPresenceState.setImageResource(R.drawable.ic_presence_busy)
                        }

                        PresenceState.Away -> {

                            tvLastOnline.text = Supplier.getString(R.string.away)
                            ivPresenceState.setImageResource(R.drawable.ic_presence_away)
                        }

                        PresenceState.Sleep -> {

                            tvLastOnline.text = Supplier.getString(R.string.sleeping)
                            ivPresenceState.setImageResource(R.drawable.ic_presence_sleeping)
                        }

                        PresenceState.VoiceMail -> {
                            tvLastOnline.text = Supplier.getString(R.string.voicemail_only)
                            ivPresenceState.setImageResource(R.drawable.ic_presence_voicemail)
                        }

                        PresenceState.Invisible -> {
                            tvLastOnline.text = lastSeenText
                            ivPresenceState.setImageResource(R.drawable.ic_presence_away)
                        }

                        PresenceState.DoNotDisturb -> {
                            tvLastOnline.text = lastSeenText
                            ivPresenceState.setImageResource(R.drawable.ic_presence_sleeping)
                        }

                        else -> {

                        }
                    }

                    // Reached for every non-empty last-seen text, including the null-state case,
                    // so the row becomes visible whenever a status was written.
                    presenceLayout.visibility = View.VISIBLE
                }

            }
        }

    }


}
