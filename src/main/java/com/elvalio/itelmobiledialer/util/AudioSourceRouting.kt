/*
 * Routes call audio to the output device that matches a requested AudioSource. The suspend
 * function reads the output device list from the shared AudioManagerUtil.audioManager and scans it
 * in order. It acts only on the first device whose type fits the requested source: it reports the
 * new source to AudioManagerUtil.listener, if one is set, and then switches audio. On API 31 and
 * newer the switch uses setCommunicationDevice; on older releases it uses the speakerphone and
 * Bluetooth SCO flags. If no device matches, routing stays as it was and the listener is not
 * called.
 */
package com.elvalio.itelmobiledialer.util

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.elvalio.itelmobiledialer.types.AudioSource
import timber.log.Timber

/**
 * The device list is read once per call, so a device that connects while the function runs is not
 * seen until the next call.
 */
suspend fun routeAudioSource(audioSource: AudioSource) {
    val audioManager = AudioManagerUtil.audioManager
    val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

    // Each branch stops at the first match, so when several fitting devices exist, the order
    // returned by getDevices decides which one is used. Two wired headsets, for example, route to
    // whichever is listed first.
    when (audioSource) {
        AudioSource.SPEAKER -> {
            Timber.d("TYPE_BUILTIN_SPEAKER selected 1")
            for (device in devices) {
                Timber.d("TYPE_BUILTIN_SPEAKER selected 2")
                if (device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    // The listener is told about the change before the routing call runs, so it
                    // hears of the new source even if that call then fails.
                    AudioManagerUtil.listener?.onAudioSourceChange(AudioSource.SPEAKER)
                    // From API 31 the chosen device is set as the communication device. Older releases set the SCO
                    // and speakerphone flags instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Timber.d("TYPE_BUILTIN_SPEAKER selected 3")
                        audioManager.setCommunicationDevice(device)
                        Timber.d("TYPE_BUILTIN_SPEAKER selected 4")
                    } else {
                        Timber.d("TYPE_BUILTIN_SPEAKER selected 5")
                        // SCO is stopped before speakerphone is turned on, so a Bluetooth link
                        // opened earlier by the BLUETOOTH branch stops carrying the call.
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isSpeakerphoneOn = true
                        Timber.d("TYPE_BUILTIN_SPEAKER selected 6")
                    }
                    Timber.d("TYPE_BUILTIN_SPEAKER selected")
                    break
                }
            }
        }

        AudioSource.HEADSET_EARPIECE -> {
            for (device in devices) {
                // Wired headsets and plain headphones both count, and both report HEADSET_EARPIECE
                // to the listener.
                if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    // Found wired headset, break the loop
                    AudioManagerUtil.listener?.onAudioSourceChange(AudioSource.HEADSET_EARPIECE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        audioManager.setCommunicationDevice(device)
                    } else {
                        // Below API 31 the wired device is never named. Turning off speakerphone
                        // and SCO leaves the choice to the system's default routing.
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isSpeakerphoneOn = false
                    }
                    Timber.d("HEADSET_EARPIECE selected")
                    break
                }
            }
        }

        AudioSource.BLUETOOTH -> {
            for (device in devices) {
                // BLE devices match too, and A2DP matches only below API 31. Below API 31 every one
                // of them takes the SCO path.
                if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                    (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) ||
                    device.type == AudioDeviceInfo.TYPE_BLE_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_BLE_SPEAKER
                ) {
                    AudioManagerUtil.listener?.onAudioSourceChange(AudioSource.BLUETOOTH)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        audioManager.setCommunicationDevice(device)
                    } else {
                        // Speakerphone is turned off first, and then SCO is started and flagged
                        // on. startBluetoothSco works asynchronously, so the link may not be up
                        // yet when this function returns.
                        audioManager.isSpeakerphoneOn = false
                        audioManager.startBluetoothSco()
                        audioManager.isBluetoothScoOn = true
                    }
                    Timber.d("BLUETOOTH selected")
                    break
                }
            }
        }

        else -> {
            // This branch takes every AudioSource not handled above. It always reports
            // AudioSource.MIC to the listener, whatever value was passed in, and it matches the
            // earpiece or the built-in mic only as they appear in the output device list.
            for (device in devices) {
                if (device.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE ||
                    device.type == AudioDeviceInfo.TYPE_BUILTIN_MIC
                ) {
                    AudioManagerUtil.listener?.onAudioSourceChange(AudioSource.MIC)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        audioManager.setCommunicationDevice(device)
                    } else {
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                        audioManager.isSpeakerphoneOn = false
                    }
                    Timber.d("TYPE_BUILTIN_EARPIECE selected")
                    break
                }
            }
        }
    }
}
