/*
 * Lets the user choose where call audio plays: speaker, earpiece, wired headset or Bluetooth. This
 * happens either through a radio-button dialog or, when AudioManagerUtil reports that no dialog is
 * needed, by toggling directly. handleAudioSourceSelectionDialog is the entry point. The dialog
 * reads the current source from CallStates.getCallStates() to preselect a button, and each button
 * applies its source through AudioManagerUtil.setAudioSource and then closes the dialog.
 */
package com.solnetro.base.callrtc.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.solnetro.base.callrtc.CallStates
import com.solnetro.base.callrtc.R
import com.elvalio.itelmobiledialer.types.AudioSource
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import timber.log.Timber

class AudioSourceSelectionDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        val hostCallStates = CallStates.getCallStates()
        val currentAudioSource = hostCallStates?.currentAudioSource
        // Without an active call state or a known current source there is nothing to show, so the
        // dialog dismisses itself and returns no view.
        if (null != hostCallStates && null != currentAudioSource) {
            Timber.d("AudioManagerUtil setAudioSource: %s", currentAudioSource.name)

            val root = inflater.inflate(R.layout.audio_source_selection_layout, container, false) as View
            val speakerButton = root.findViewById<View>(R.id.status_speaker) as RadioButton
            val earpieceButton = root.findViewById<View>(R.id.status_earpiece) as RadioButton
            val headphoneButton = root.findViewById<View>(R.id.status_headphone) as RadioButton
            val bluetoothButton = root.findViewById<View>(R.id.status_bluetooth) as RadioButton

            // Only one of earpiece/headphone is offered, depending on whether a wired headset is plugged in
            if (AudioManagerUtil.isWiredHeadsetConnected()) {
                earpieceButton.setVisibility(View.GONE)
            } else {
                headphoneButton.setVisibility(View.GONE)
            }

            // Preselects the button for the current route; any other source value, for example
            // MIC, falls through to the earpiece button.
            when (currentAudioSource) {
                AudioSource.HEADSET_EARPIECE -> headphoneButton.setChecked(true)
                AudioSource.SPEAKER -> speakerButton.setChecked(true)
                AudioSource.BLUETOOTH -> bluetoothButton.setChecked(true)
                else -> earpieceButton.setChecked(true)
            }

            speakerButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val audioManager = AudioManagerUtil.audioManager
                    AudioManagerUtil.setAudioSource(AudioSource.SPEAKER)
                    dismiss()
                }
            })

            headphoneButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val audioManager = AudioManagerUtil.audioManager
                    AudioManagerUtil.setAudioSource(AudioSource.HEADSET_EARPIECE)
                    dismiss()
                }
            })



            bluetoothButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val audioManager = AudioManagerUtil.audioManager
                    AudioManagerUtil.setAudioSource(AudioSource.BLUETOOTH)
                    dismiss()
                }
            })

            // The earpiece choice applies AudioSource.MIC, the same source the else branch above
            // shows as the earpiece.
            earpieceButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val audioManager = AudioManagerUtil.audioManager
                    AudioManagerUtil.setAudioSource(
                        AudioSource.MIC)
                    dismiss()
                }
            })

            return root
        }

        dismiss()

        return null
    }

    companion object {
        fun handleAudioSourceSelectionDialog(activity: Activity, hostCallStates: CallStates?) {
            Timber.d("CallStates.getCallStates(): %s", CallStates.getCallStates())

            // When no choice is needed the action toggles: from SPEAKER it goes to the wired
            // headset if one is plugged in, otherwise MIC; from any other source it goes to
            // SPEAKER.
            if (!AudioManagerUtil.shouldShowAudioSourceDialog()) {
                if (null != hostCallStates) {
                    var newSource = AudioSource.SPEAKER
                    if (hostCallStates.currentAudioSource === AudioSource.SPEAKER) {
                        AudioManagerUtil.setAudioSource(if (AudioManagerUtil.isWiredHeadsetConnected()) AudioSource.HEADSET_EARPIECE else AudioSource.MIC)
                        newSource = AudioSource.MIC
                    } else {
                        AudioManagerUtil.setAudioSource(newSource)
                    }
                    // Stores the target on the call state; after leaving the speaker the stored
                    // value is MIC whether the headset or the MIC route was applied.
                    hostCallStates.forcedAudioSource = newSource
                }
            } else {
                // The cast requires the caller to pass a FragmentActivity; the dialog is shown
                // under the tag audio_sources.
                AudioSourceSelectionDialog().show(
                    (activity as FragmentActivity).getSupportFragmentManager(), "audio_sources")
            }
        }
    }
}
