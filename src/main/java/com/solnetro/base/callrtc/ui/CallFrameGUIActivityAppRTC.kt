/*
 * Drives what a peer-to-peer call screen shows. It supplies the layout, video renderers and dialog
 * resources that the P2PCallActivity base asks for, and implements its refresh callbacks that
 * show, hide, enable or re-icon single controls. Most refresh methods take a visibilityFlag where
 * true hides the control and false shows it. Many also take an isVideo flag that picks either an
 * audio-layout control or its video-layout twin and hides the other. View changes in these
 * callbacks go through runOnUiThread, directly or through the small setter helpers. The
 * incoming-call buttons are drag gestures whose listeners share captured state and fire
 * acceptAction or rejectAction once dragged far enough.
 */
package com.solnetro.base.callrtc.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import app.settings.AppFlags
import app.settings.FeatureFlags
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.view.blurry.Blurry
import com.solnetro.base.callrtc.R
import com.elvalio.itelmobiledialer.types.AudioSource
import org.webrtc.SurfaceViewRenderer
import timber.log.Timber

/**
 * Holds one field of its own, nvNumber, which dtmfInsertDigit caches and onDestroy clears. Every
 * other view is looked up by id each time a method runs, so a method whose id is missing from the
 * current layout does nothing for that view.
 */
class CallFrameGUIActivityAppRTC : P2PCallActivity() {

    /**
     * Content layout for the call screen; every id looked up below is expected in it or in layouts
     * it includes.
     */
    override fun getLayout(): Int {
        return R.layout.activity_p2p_call
    }

    override fun getCallMakerPermissionDialogLayout(): Int {
        return R.layout.dialog_call_permission
    }

    /**
     * Logs isPaidCall but returns call_info_layout for both paid and unpaid calls.
     */
    override fun getCallInfoLayout(isPaidCall: Boolean): Int {
        Timber.d(" isPaidCall: $isPaidCall")

        val callInfoContainerLayout: Int = R.layout.call_info_layout

        return callInfoContainerLayout
    }

    /**
     * The non-null assertion throws NullPointerException if the current content view has no
     * fullscreen_video_view. It must only be called after a layout containing that id is set.
     */
    override fun getFullscreenVideoView(): SurfaceViewRenderer {
        return findViewById(R.id.fullscreen_video_view)!!
    }

    /**
     * Same contract as the fullscreen renderer: throws if pip_video_view is absent from the
     * current layout.
     */
    override fun getPipVideoView(): SurfaceViewRenderer {
        return findViewById(R.id.pip_video_view)!!
    }

    /**
     * Walks the keypad table row by row and numbers each cell from 1 in reading order, handing the
     * number and cell to setDialButtonView. In a 3-column table the first cell of the second row
     * gets 4. Every direct child of tableLayout must be a TableRow or the cast throws, and a
     * missing tableLayout throws through the assertion.
     */
    override fun setupKeys() {
        val tableLayout = findViewById<TableLayout>(R.id.tableLayout)!!
        var count = 1
        for (i in 0 until tableLayout.childCount) {
            val row = tableLayout.getChildAt(i) as TableRow
            for (j in 0 until row.childCount) {
                val view = row.getChildAt(j)
                setDialButtonView(count, view)
                count++
            }
        }
    }

    /**
     * A disabled view is also dimmed to 40% opacity; enabling restores full opacity. A missing id
     * is ignored.
     */
    private fun setEnable(id: Int, enable: Boolean) {
        runOnUiThread {
            findViewById<View>(id)?.isEnabled = enable
            findViewById<View>(id)?.alpha = if (enable) 1.0f else 0.4f
        }
    }

    /**
     * The visibility argument is one of View.VISIBLE, INVISIBLE or GONE; a missing id is ignored.
     */
    fun setVisibility(id: Int, visibility: Int) {
        runOnUiThread {
            findViewById<View>(id)?.visibility = visibility
        }
    }

    /**
     * The as? cast turns an id that is absent or not an ImageView into a no-op rather than a
     * crash.
     */
    private fun setImgResource(id: Int, resource: Int) {
        runOnUiThread {
            (findViewById<View>(id) as? ImageView)?.setImageResource(resource)
        }
    }

    /**
     * Literal-text overload; ids that are missing or not TextViews are ignored.
     */
    fun setText(id: Int, text: String) {
        runOnUiThread {
            (findViewById<View>(id) as? TextView)?.text = text
        }
    }

    /**
     * Resource overload: getString resolves strId inside the posted block.
     */
    fun setText(id: Int, strId: Int) {
        runOnUiThread {
            (findViewById<View>(id) as? TextView)?.text = getString(strId)
        }
    }

    /**
     * JvmOverloads generates a two-argument form for Java callers that uses the 300 ms default
     * duration.
     */
    @JvmOverloads
    fun slideVisibility(view: View, visibility: Int, duration: Long = 300) {
        // Despite the method name, the transition is a Fade, targeted only at this view.
        val slide: Transition = Fade()
        slide.duration = duration
        slide.addTarget(view)
        // beginDelayedTransition must come before the visibility change so the transition captures
        // the before state. The parent cast throws if the view's parent is not a ViewGroup.
        // Nothing here posts to the UI thread, so callers must already be on it.
        TransitionManager.beginDelayedTransition(view.parent as ViewGroup, slide)
        view.visibility = visibility
    }

    /**
     * True hides the permission view. False fills in name and number first and then shows it, so
     * it appears with the current values.
     */
    override fun refreshPermissionContainer(name: String, number: String, visibilityFlag: Boolean) {
        Timber.d(" refreshPermissionContainer: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.permission_view, View.GONE)
            } else {
                setText(R.id.call_permission_name, name)
                setText(R.id.call_permission_number, number)
                setVisibility(R.id.permission_view, View.VISIBLE)
            }
        }
    }

    /**
     * Audio calls use mute_button_container and video calls use mute_button_container_video; only
     * the chosen one is shown, and it gets the enable state. isMute true shows ic_mute with the
     * mikeOff label, false shows ic_mute_off with mikeOn.
     */
    override fun refreshMuteButtonContainer(  
        visibilityFlag: Boolean,
        isVideoCall: Boolean,
        enable: Boolean,
        isMute: Boolean
    ) {
        Timber.d(" refreshMuteButtonContainer: $visibilityFlag $isVideoCall $enable $isMute")
        // The helpers post again through runOnUiThread. Activity.runOnUiThread runs the action at
        // once when already on the UI thread, so these nested calls execute synchronously in the
        // written order.
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.mute_button_container, View.GONE)
                setVisibility(R.id.mute_button_container_video, View.GONE)
            } else {
                if (!isVideoCall) {
                    setVisibility(R.id.mute_button_container, View.VISIBLE)
                    setVisibility(R.id.mute_button_container_video, View.GONE)
                    setEnable(R.id.mute_button_container, enable)
                    if (isMute) {
                        setImgResource(R.id.mute_button, R.drawable.ic_mute)
                        setText(R.id.tvMicOnOff, R.string.mikeOff)
                    } else {
                        setImgResource(R.id.mute_button, R.drawable.ic_mute_off)
                        setText(R.id.tvMicOnOff, R.string.mikeOn)
                    }
                } else {
                    setVisibility(R.id.mute_button_container, View.GONE)
                    setVisibility(R.id.mute_button_container_video, View.VISIBLE)
                    setEnable(R.id.mute_button_container_video, enable)

                    if (isMute) {
                        setImgResource(R.id.video_call_mute_button, R.drawable.ic_mute)
                        setText(R.id.tvMuteVideo, R.string.mikeOff)
                    } else {
                        setImgResource(R.id.video_call_mute_button, R.drawable.ic_mute_off)
                        setText(R.id.tvMuteVideo, R.string.mikeOn)
                    }
                }
            }
        }
    }

    /**
     * hideFlag true hides both speaker controls and skips the mapping. Otherwise the audio or
     * video control is chosen, then audioSource picks icon and label. BLUETOOTH and SPEAKER each
     * have their own pair. HEADSET_EARPIECE shows headphones only when isHeadphoneAvailable. Any
     * other value, including null, falls back to the handset icon with the speaker label.
     */
    override fun updateSpeakerButtonIconBasedOnAudioSource(
        audioSource: AudioSource?,
        is_videocall: Boolean,
        isHeadphoneAvailable: Boolean,
        hideFlag: Boolean
    ) {
        Timber.d("updateSpeakerButtonIconBasedOnAudioSource: AudioSource $audioSource isVideoCall $is_videocall isHeadPhoneConnected $isHeadphoneAvailable isHide $hideFlag")
        runOnUiThread {
            if (hideFlag) {
                setVisibility(R.id.ll_handleSpeaker, View.GONE)
                setVisibility(R.id.ll_handleSpeakerVideo, View.GONE)
            } else {
                if (!is_videocall) {
                    setVisibility(R.id.ll_handleSpeaker, View.VISIBLE)
                    setVisibility(R.id.ll_handleSpeakerVideo, View.GONE)
                    when (audioSource) {
                        AudioSource.BLUETOOTH -> {
                            setImgResource(R.id.speaker_button, R.drawable.ic_bluetooth_ar_call)
                            setText(R.id.tvSpeaker, R.string.bluetooth)
                        }
                        AudioSource.SPEAKER -> {
                            setImgResource(R.id.speaker_button, R.drawable.ic_speaker_ar)
                            setText(R.id.tvSpeaker, R.string.speaker)
                        }
                        // Example: HEADSET_EARPIECE with no headphone connected shows the handset
                        // icon but keeps the speaker label.
                        AudioSource.HEADSET_EARPIECE -> {
                            if (isHeadphoneAvailable) {
                                setImgResource(R.id.speaker_button, R.drawable.ic_headphones_ar)
                                setText(R.id.tvSpeaker, R.string.headphone)
                            } else {
                                setImgResource(R.id.speaker_button, R.drawable.ic_handset_earpices_ar_call)
                                setText(R.id.tvSpeaker, R.string.speaker)
                            }

                        }
                        else -> {
                            // Reached for a null audioSource and for any source not matched above.
                            setImgResource(R.id.speaker_button, R.drawable.ic_handset_earpices_ar_call)
                            setText(R.id.tvSpeaker, R.string.speaker)
                        }

                    }
                } else {
                    // The video branch repeats the audio mapping onto video_call_sepaker_button
                    // and tvSpeakerVideo.
                    setVisibility(R.id.ll_handleSpeaker, View.GONE)
                    setVisibility(R.id.ll_handleSpeakerVideo, View.VISIBLE)
                    when (audioSource) {
                        AudioSource.BLUETOOTH -> {
                            setImgResource(R.id.video_call_sepaker_button, R.drawable.ic_bluetooth_ar_call)
                            setText(R.id.tvSpeakerVideo, R.string.bluetooth)
                        }
                        AudioSource.SPEAKER -> {
                            setImgResource(R.id.video_call_sepaker_button, R.drawable.ic_speaker_ar)
                            setText(R.id.tvSpeakerVideo, R.string.speaker)
                        }
                        AudioSource.HEADSET_EARPIECE -> {
                            if (isHeadphoneAvailable) {
                                setImgResource(R.id.video_call_sepaker_button, R.drawable.ic_headphones_ar)
                                setText(R.id.tvSpeakerVideo, R.string.headphone)
                            } else {
                                setImgResource(R.id.video_call_sepaker_button, R.drawable.ic_handset_earpices_ar_call)
                                setText(R.id.tvSpeakerVideo, R.string.speaker)
                            }
                        }
                        else -> {
                            setImgResource(R.id.video_call_sepaker_button, R.drawable.ic_handset_earpices_ar_call)
                            setText(R.id.tvSpeakerVideo, R.string.speaker)
                        }
                    }
                }
            }
        }
    }


    /**
     * True only hides the accept/decline area. False shows it, starts the shake on both guide
     * views and installs new drag listeners, which replace listeners from an earlier call along
     * with their captured state. In video calls the accept button also gets the video receiver
     * background, and rejectWithCall follows FeatureFlags.rejectWithCallEnabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun refreshAcceptDeclineButtonContainer(visibilityFlag: Boolean, isVideoCall: Boolean) {
        Timber.d(" refreshAcceptDeclineButtonContainer: $visibilityFlag $isVideoCall")
        runOnUiThread {
            val accept_decline_button_space = findViewById<View>(R.id.accept_decline_button_space)
            if (visibilityFlag) { 
                accept_decline_button_space?.visibility = View.GONE
            } else { 
                accept_decline_button_space?.visibility = View.VISIBLE
                val accept_button_guide = findViewById<View>(R.id.accept_button_guide)
                val decline_button_guide = findViewById<View>(R.id.decline_button_guide)
                 
                    // One Animation instance is assigned to both guides, so they share its timing.
                    val anim =
                        AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
                    accept_button_guide?.animation = anim
                    decline_button_guide?.animation = anim
                 
                // These locals are captured by the listeners below and persist between touch
                // events. init_x/init_y hold where the button sat at press time, and dX/dY the
                // offset from the finger to the button's origin. Each button has its own set.
                var dX = 0f
                var dY = 0f
                var accept_init_x = 0f
                var accept_init_y = 0f
                var decline_dX = 0f
                var decline_dY = 0f
                var decline_init_x = 0f
                var decline_init_y = 0f
                val accept_button = findViewById<View>(R.id.accept_button)
                accept_button?.setOnTouchListener { view, event ->

                    when (event.action) {
                        // ACTION_DOWN is consumed (the listener returns true below); that is what
                        // makes the framework deliver the following MOVE and UP events here.
                        // clearAnimation stops the shake before the drag.
                        MotionEvent.ACTION_DOWN -> {
                            view.clearAnimation()
                            accept_init_x = view.x
                            accept_init_y = view.y
                            // Example: button at x 100 and finger at rawX 150 gives dX -50. When
                            // the finger reaches rawX 230, the button is placed at 180, keeping
                            // the same grip point.
                            dX = view.x - event.rawX
                            dY = view.y - event.rawY
                            Timber.d("Down $accept_init_x $accept_init_y $dX $dY")
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // The squared distance avoids a square root. It is measured between
                            // the press position and the button's current x/y, which reflects
                            // placements from earlier MOVE events.
                            val distanceSq =
                                (accept_init_x - view.x) * (accept_init_x - view.x) + (accept_init_y - view.y) * (accept_init_y - view.y)
                            Timber.d("Move ${view.x} ${view.y} $distanceSq")

                            accept_button_guide?.visibility = View.VISIBLE

                            // A zero-duration animate() places the button under the finger, using
                            // raw screen coordinates plus the press-time offset.
                            view.animate()
                                .x(event.rawX + dX)
                                .y(event.rawY + dY)
                                .setDuration(0)
                                .start()

                            // The threshold is 176 pixels of drag in any direction, compared as
                            // 176*176 = 30976. Example: moving 120 right and 130 down gives 14400
                            // + 16900 = 31300, which triggers.
                            if (distanceSq > (176 * 176)) {
                                accept_decline_button_space?.visibility = View.GONE
                                // The listener is removed before acceptAction, so later MOVE
                                // events cannot fire the action again. The whole area is hidden at
                                // the same moment.
                                view.setOnTouchListener(null)
                                acceptAction()
                            }
                        }
                        // Releasing below the threshold hides the guide and snaps the button back
                        // to its press position at full opacity. Returning false leaves UP
                        // unconsumed.
                        MotionEvent.ACTION_UP -> {
                            Timber.d("Up ")
                            accept_button_guide?.visibility = View.GONE
                            view.animate()
                                .x(accept_init_x)
                                .y(accept_init_y)
                                .alpha(1.0f)
                                .setDuration(0)
                                .start()
                            return@setOnTouchListener false
                        }
                        else -> return@setOnTouchListener false
                    }
                    // DOWN and MOVE reach this point and are consumed; every other action returned
                    // false above.
                    return@setOnTouchListener true
                }

                val decline_button = findViewById<View>(R.id.decline_button)
                // Same drag-to-trigger logic as accept, with its own captured variables, calling
                // rejectAction past the same 176-pixel threshold. Its snap-back on release does
                // not set alpha.
                decline_button?.setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            view.clearAnimation()
                            decline_init_x = view.x
                            decline_init_y = view.y
                            decline_dX = view.x - event.rawX
                            decline_dY = view.y - event.rawY
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val distanceSq =
                                (decline_init_x - view.x) * (decline_init_x - view.x) + (decline_init_y - view.y) * (decline_init_y - view.y)
                            Timber.d("Move ${view.x} ${view.y} $distanceSq")

                            decline_button_guide?.visibility = View.VISIBLE

                            view.animate()
                                .x(event.rawX + decline_dX)
                                .y(event.rawY + decline_dY)
                                .setDuration(0)
                                .start()

                            if (distanceSq > (176 * 176)) {
                                accept_decline_button_space?.visibility = View.GONE
                                view.setOnTouchListener(null)
                                rejectAction()
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            Timber.d("Up ")
                            decline_button_guide?.visibility = View.GONE
                            view.animate()
                                .x(decline_init_x)
                                .y(decline_init_y)
                                .setDuration(0)
                                .start()
                            return@setOnTouchListener false
                        }
                        else -> return@setOnTouchListener false
                    }
                    return@setOnTouchListener true
                }



                // Only video calls change the accept background here.
                if (isVideoCall) {
                    (accept_button)?.setBackgroundResource(R.drawable.ic_video_call_receiver)
                } 
                 
                // The reject-with-call option is shown or hidden purely by the feature flag, for
                // both call types.
                if (FeatureFlags.rejectWithCallEnabled)
                    setVisibility(R.id.rejectWithCall, View.VISIBLE)
                else
                    setVisibility(R.id.rejectWithCall, View.GONE)

            }
        }
    }

    /**
     * visibilityFlag true hides both add-member containers. Otherwise the audio or video one is
     * shown and gets the enable state with its dimming.
     */
    override fun refreshAddMemberButtonContainer(visibilityFlag: Boolean, isVideo: Boolean, enable: Boolean) {
        Timber.d("refreshAddMemberButtonContainer: $visibilityFlag $enable")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.ll_add_conference_member, View.GONE)
                setVisibility(R.id.ll_add_conference_memberVideo, View.GONE)
            } else {
                if (isVideo.not()) {
                    setEnable(R.id.ll_add_conference_member, enable)
                    setVisibility(R.id.ll_add_conference_member, View.VISIBLE)
                    setVisibility(R.id.ll_add_conference_memberVideo, View.GONE)
                } else {
                    setVisibility(R.id.ll_add_conference_member, View.GONE)
                    setVisibility(R.id.ll_add_conference_memberVideo, View.VISIBLE)
                    setEnable(R.id.ll_add_conference_memberVideo, enable)
                }
            }
        }
    }

    /**
     * ll_handleDTMF is used for audio calls and ll_dtmf for video calls. The shown one gets the
     * enable state; true hides both.
     */
    override fun refreshDTMFButtonContainer(visibilityFlag: Boolean, isVideo: Boolean, enable: Boolean) {
        Timber.d("refreshDTMFButtonContainer: $visibilityFlag $isVideo $enable")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.ll_handleDTMF, View.GONE)
                setVisibility(R.id.ll_dtmf, View.GONE)
            } else {
                if (isVideo.not()) {
                    setEnable(R.id.ll_handleDTMF, enable)
                    setVisibility(R.id.ll_handleDTMF, View.VISIBLE)
                    setVisibility(R.id.ll_dtmf, View.GONE)
                } else {
                    setVisibility(R.id.ll_handleDTMF, View.GONE)
                    setVisibility(R.id.ll_dtmf, View.VISIBLE)
                    setEnable(R.id.ll_dtmf, enable)
                }
            }
        }
    }

    /**
     * True hides endcall_button_space and false shows it; no enable state is applied.
     */
    override fun refreshEndCallButtonContainer(visibilityFlag: Boolean) {
        Timber.d(" refreshEndCallButtonContainer: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.endcall_button_space, View.GONE)
            } else { 
                setVisibility(R.id.endcall_button_space, View.VISIBLE)
            }
        }
    }

    /**
     * One container serves both call types. enable is applied only when it is shown.
     */
    override fun refreshCallSwitchButtonContainer(visibilityFlag: Boolean, enable: Boolean) {
        Timber.d(" refreshCallSwitchButtonContainer: $visibilityFlag $enable")
        runOnUiThread {
            if (visibilityFlag) { 
                setVisibility(R.id.call_switch_button_container, View.GONE)
            } else { 
                setVisibility(R.id.call_switch_button_container, View.VISIBLE)
                setEnable(R.id.call_switch_button_container, enable)
            }
        }
    }

    /**
     * True hides the videoConnecting indicator and false shows it.
     */
    override fun refreshConnectingVideoContainer(visibilityFlag: Boolean) {
        Timber.d(" refreshConnectingVideoContainer: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.videoConnecting, View.GONE)
            } else {
                setVisibility(R.id.videoConnecting, View.VISIBLE)
            }
        }
    }

    /**
     * Same inverted sense as the other refresh methods, applied to contact_info_list_holder.
     */
    override fun refreshCallInfoContainer(visibilityFlag: Boolean ) {
        runOnUiThread {

            if (visibilityFlag)
                setVisibility(R.id.contact_info_list_holder, View.GONE)
            else
                setVisibility(R.id.contact_info_list_holder, View.VISIBLE)
        }
    }

    /**
     * In audio calls only the plain video switch is shown and enabled, with the camera switch
     * hidden. In video calls the video-layout switch is shown, and cameraFrontFlag drives the
     * rest. True shows the camera-switch container and the ic_video_call_off icon; false hides the
     * container and shows ic_video_call_on.
     */
    override fun refreshVideoButtonContainer(
        visibilityFlag: Boolean,
        isVideo: Boolean,
        enable: Boolean,
        cameraFrontFlag: Boolean
    ) {
        Timber.d(" refreshVideoButtonContainer: $visibilityFlag $isVideo $enable $cameraFrontFlag")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.video_switch_button_container, View.GONE)
                setVisibility(R.id.video_switch_button_container_video, View.GONE)
                setVisibility(R.id.video_camera_switch_container, View.GONE)
            } else {
                if (isVideo.not()) {
                    setVisibility(R.id.video_switch_button_container, View.VISIBLE)
                    setVisibility(R.id.video_switch_button_container_video, View.GONE)
                    setVisibility(R.id.video_camera_switch_container, View.GONE)
                    setEnable(R.id.video_switch_button_container, enable)
                } else {
                    setVisibility(R.id.video_switch_button_container, View.GONE)
                    setVisibility(R.id.video_switch_button_container_video, View.VISIBLE)
                    if (cameraFrontFlag) {
                        setVisibility(R.id.video_camera_switch_container, View.VISIBLE)
                        setImgResource(R.id.video_switch_button_video, R.drawable.ic_video_call_off)
                    } else {
                        setVisibility(R.id.video_camera_switch_container, View.GONE)
                        setImgResource(R.id.video_switch_button_video, R.drawable.ic_video_call_on)
                    }
                }
            }
        }
    }

    /**
     * Same audio/video split as mute. isHold true shows ic_hold_off_call with the unhold label;
     * false shows ic_hold_on_call with the hold label.
     */
    override fun refreshHoldButtonContainer(
        visibilityFlag: Boolean,
        isVideo: Boolean,
        enable: Boolean,
        isHold: Boolean
    ) {
        Timber.d(" refreshHoldButtonContainer: $visibilityFlag $isVideo $enable $isHold")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.call_window_hold, View.GONE)
                setVisibility(R.id.call_window_hold_video, View.GONE)
            } else {
                if (isVideo.not()) {
                    setVisibility(R.id.call_window_hold, View.VISIBLE)
                    setVisibility(R.id.call_window_hold_video, View.GONE)
                    setEnable(R.id.call_window_hold, enable)
                    if (isHold) {
                        setImgResource(R.id.ic_call_window_hold_button, R.drawable.ic_hold_off_call)
                        setText(R.id.ic_call_window_hold_status, R.string.unhold)
                    } else {
                        setImgResource(R.id.ic_call_window_hold_button, R.drawable.ic_hold_on_call)
                        setText(R.id.ic_call_window_hold_status, R.string.hold)
                    }
                } else {
                    setVisibility(R.id.call_window_hold, View.GONE)
                    setVisibility(R.id.call_window_hold_video, View.VISIBLE)
                    setEnable(R.id.call_window_hold_video, enable)
                    if (isHold) {
                        setImgResource(
                            R.id.ic_call_window_hold_button_video,
                            R.drawable.ic_hold_off_call
                        )
                        setText(R.id.ic_call_window_hold_status_video, R.string.unhold)
                    } else {
                        setImgResource(
                            R.id.ic_call_window_hold_button_video,
                            R.drawable.ic_hold_on_call
                        )
                        setText(R.id.ic_call_window_hold_status_video, R.string.hold)
                    }
                }
            }
        }
    }

    /**
     * Merge has a single container for both call types; enable applies only when shown.
     */
    override fun refreshMergeButtonContainer(visibilityFlag: Boolean, enable: Boolean) {
        Timber.d(" refreshMergeButtonContainer: $visibilityFlag $enable")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.ll_call_merge, View.GONE)
            } else {
                setVisibility(R.id.ll_call_merge, View.VISIBLE)
                setEnable(R.id.ll_call_merge, enable)
            }
        }
    }

    /**
     * Transfer follows the same single-container pattern as merge.
     */
    override fun refreshTransferButtonContainer(visibilityFlag: Boolean, enable: Boolean) {
        Timber.d(" refreshTransferButtonContainer: $visibilityFlag $enable")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.ll_call_transfer, View.GONE)
            } else {
                setVisibility(R.id.ll_call_transfer, View.VISIBLE)
                setEnable(R.id.ll_call_transfer, enable)
            }
        }
    }

    /**
     * ll_audio_record serves audio calls and ll_video_record video calls. isRecording true shows
     * the recording icon and label; false shows the record ones.
     */
    override fun refreshRecordButtonContainer(
        visibilityFlag: Boolean,
        isVideo: Boolean,
        enable: Boolean,
        isRecording: Boolean
    ) {
        Timber.d(" refreshRecordButtonContainer: $visibilityFlag $isVideo $enable $isRecording")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.ll_audio_record, View.GONE)
                setVisibility(R.id.ll_video_record, View.GONE)
            } else {
                if (isVideo.not()) {
                    setVisibility(R.id.ll_audio_record, View.VISIBLE)
                    setVisibility(R.id.ll_video_record, View.GONE)
                    setEnable(R.id.ll_audio_record, enable)
                    if (isRecording) {
                        setImgResource(R.id.record_button, R.drawable.ic_call_window_recording)
                        setText(R.id.tvRecord, R.string.recording)
                    } else {
                        setImgResource(R.id.record_button, R.drawable.ic_call_window_record)
                        setText(R.id.tvRecord, R.string.record)
                    }
                } else {
                    setVisibility(R.id.ll_audio_record, View.GONE)
                    setVisibility(R.id.ll_video_record, View.VISIBLE)
                    setEnable(R.id.ll_video_record, enable)
                    if (isRecording) {
                        setImgResource(R.id.record_button_video, R.drawable.ic_call_window_recording)
                        setText(R.id.tvRecordVideo, R.string.recording)
                    } else {
                        setImgResource(R.id.record_button_video, R.drawable.ic_call_window_record)
                        setText(R.id.tvRecordVideo, R.string.record)
                    }
                }
            }
        }
    }

    /**
     * True hides the picture-in-picture entry button and false shows it.
     */
    override fun refreshEnterPipButtonContainer(visibilityFlag: Boolean) {
        Timber.d(" refreshEnterPipButtonContainer: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) { 
                setVisibility(R.id.enterPip, View.GONE)
            } else { 
                setVisibility(R.id.enterPip, View.VISIBLE)
            }
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so contact_image_holder keeps its space and the
     * surrounding layout does not shift.
     */
    override fun refreshContactImageContainer(visibilityFlag: Boolean) {
        Timber.d(" refreshContactImageContainer: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.contact_image_holder, View.INVISIBLE)
            } else {
                setVisibility(R.id.contact_image_holder, View.VISIBLE)
            }
        }
    }

    /**
     * Fades main_view out or in over slideVisibility's default 300 ms and skips a missing
     * main_view. The call sits inside the UI-thread block, as slideVisibility needs.
     */
    override fun refreshMainView(visibilityFlag: Boolean) {
        Timber.d(" refreshMainView: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) {
                val main_view = findViewById<View>(R.id.main_view)
                if (main_view != null) {
                    slideVisibility(main_view,  View.GONE)
                }
            } else {
                val main_view = findViewById<View>(R.id.main_view)
                if (main_view != null) {
                    slideVisibility(main_view, View.VISIBLE)
                }
            }
        }
    }

    /**
     * Only a false flag does anything. After a 500 ms delay posted on bg_image_holder, Blurry
     * renders a blurred copy of its content onto it: radius 10, sampling 8, a black tint of alpha
     * 20 out of 255, computed asynchronously and faded in over 500 ms. A true flag returns without
     * touching the view.
     */
    override fun refreshBlurView(visibilityFlag: Boolean) {
        Timber.d(" refreshBlurView: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag.not()) {
                val bg_image_holder = findViewById<ViewGroup>(R.id.bg_image_holder)
                if (bg_image_holder != null) {
                    bg_image_holder.postDelayed({

                        Blurry.with(AppContext.getAccess().context)
                            .radius(10)
                            .sampling(8)
                            .color(Color.argb(20, 0, 0, 0))
                            .async()
                            .animate(500)
                            .onto(bg_image_holder)
                    }, 500)
                }
            }
        }
    }

    /**
     * True hides the keypad and false shows it.
     */
    override fun refreshKeyPadContainer(visibilityFlag: Boolean ) {
        Timber.d(" refreshKeyPadContainer: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.keyPad, View.GONE)
            } else {
                setVisibility(R.id.keyPad, View.VISIBLE)
            }
        }
    }

    /**
     * True hides connectionStatus and false shows it.
     */
    override fun refreshReconnectingContainer(visibilityFlag: Boolean) {
        Timber.d(" refreshReconnecting: $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag) {
                setVisibility(R.id.connectionStatus, View.GONE)
            } else {
                setVisibility(R.id.connectionStatus, View.VISIBLE)
            }
        }
    }

    /**
     * False sets the country text before showing tvCountryName, so it appears with the given
     * value.
     */
    override fun refreshCountryContainer(country: String, visibilityFlag: Boolean) {
        Timber.d(" refreshCountryContainer: $country $visibilityFlag")
        runOnUiThread {
            if (visibilityFlag)
                setVisibility(R.id.tvCountryName, View.GONE)
            else {
                setText(R.id.tvCountryName, country)
                setVisibility(R.id.tvCountryName, View.VISIBLE)
            }
        }
    }

    /**
     * Swaps in the paid-call background and tints nine audio-layout icons and nine labels with
     * paid_call_button_tint. Video-layout twins and missing views are left unchanged. It touches
     * views directly, without runOnUiThread, so it must be called on the UI thread.
     */
    override fun changeToAlaapPaidCallView() {
        (findViewById<View>(R.id.callWindowBackground) as? ImageView)?.setImageResource(R.drawable.call_background_paid_call)
        /*for button icon*/
        (findViewById<View>(R.id.btn_add_conference_member) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.btn_call_transfer) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.btn_call_merge) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.record_button) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )

        (findViewById<View>(R.id.ic_call_window_hold_button) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.button_call_switch) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.speaker_button) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.ivDilaerPad) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.mute_button) as? ImageView)?.setColorFilter(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        /*for button text */
        (findViewById<View>(R.id.tvRecord) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.tvTransferCall) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.tvCallMerge) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.tvAddCall) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.ic_call_window_hold_status) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.tvCallSwitch) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.tvSpeaker) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.tvDailPad) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
        (findViewById<View>(R.id.tvMicOnOff) as? TextView)?.setTextColor(
            resources.getColor(
                R.color.paid_call_button_tint
            )
        )
    }

    /**
     * Looks up nvDigits again on each call and stores it in nvNumber. It then appends the digit to
     * the current text and moves the cursor to the end. Example: text 12 plus digit 3 becomes 123
     * with the selection at 3.
     */
    override fun dtmfInsertDigit(digit: String) {
        Timber.d(" dtmfInsertDigit: $digit")
        runOnUiThread {
            nvNumber = findViewById<View>(R.id.nvDigits) as? EditText
            val unformattedNumber = buildString {
                append(nvNumber?.text)
                append(digit)
            }
            nvNumber?.setText(unformattedNumber)
            nvNumber?.setSelection(unformattedNumber.length)
        }
    }

    /**
     * Fills up to four contact image slots from parallel lists. numberList's size decides how many
     * slots are filled, so nameList and profilePictureList need at least that many entries or
     * indexing throws. With two numbers, slots 1 and 2 are filled and slots 3 and 4 hidden;
     * entries past four are ignored.
     */
    override fun updateProfileImageViews(
        nameList: MutableList<String>,
        numberList: List<String>,
        profilePictureList: List<String>
    ) {
        Timber.d("updateProfileImageViews: $nameList $numberList")
        runOnUiThread {
            if (numberList.size > 0) {
                updateProfileImage(
                    numberList[0],
                    nameList[0],
                    profilePictureList[0],
                    findViewById<ImageView>(R.id.contact_image)
                )
                // With profile backgrounds on, the first contact is also drawn into
                // callWindowBackground. refreshBlurView is then called with false, which schedules
                // the blur over the background holder.
                if (AppFlags.profileBackgroundEnabled) {
                    updateProfileImage(
                        numberList[0],
                        nameList[0],
                        profilePictureList[0],
                        findViewById<ImageView>(R.id.callWindowBackground)
                    )
                    refreshBlurView(!AppFlags.profileBackgroundEnabled)
                }
            } else {
                // An empty numberList hides the first slot as well, leaving no contact image
                // shown.
                setVisibility(R.id.contact_image, View.GONE)
            }

            if (numberList.size > 1) {
                updateProfileImage(
                    numberList[1],
                    nameList[1],
                    profilePictureList[1],
                    findViewById<ImageView>(R.id.contact_image_2)
                )
            } else {
                setVisibility(R.id.contact_image_2, View.GONE)
            }

            if (numberList.size > 2) {
                updateProfileImage(
                    numberList[2],
                    nameList[2],
                    profilePictureList[2],
                    findViewById<ImageView>(R.id.contact_image_3)
                )
            } else {
                setVisibility(R.id.contact_image_3, View.GONE)
            }

            if (numberList.size > 3) {
                updateProfileImage(
                    numberList[3],
                    nameList[3],
                    profilePictureList[3],
                    findViewById<ImageView>(R.id.contact_image_4)
                )
            } else {
                setVisibility(R.id.contact_image_4, View.GONE)
            }
        }
    }



    /**
     * Clears every child of call_info_container.
     */
    override fun removeAllViewCallInfoContainer() {
        Timber.d(" removeAllViewCallInfoContainer: called")
        runOnUiThread { (findViewById<View>(R.id.call_info_container) as? LinearLayout)?.removeAllViews() }
    }

    /**
     * Inserts at index 0, so the most recently added view appears first.
     */
    override fun addViewCallInfoContainer(view: View) {
        Timber.d(" addViewCallInfoContainer: called")

        runOnUiThread {
            (findViewById<View>(R.id.call_info_container) as? LinearLayout)?.addView(
                view,
                0
            )
        }
    }

    /**
     * Removes just this view from call_info_container; a view not in it is left alone.
     */
    override fun removeViewCallInfoContainer(view: View) {
        Timber.d(" removeViewCallInfoContainer: called")
        runOnUiThread { (findViewById<View>(R.id.call_info_container) as? LinearLayout)?.removeView(view) }
    }

    /**
     * Set by dtmfInsertDigit; null until the first digit arrives and cleared again in onDestroy.
     */
    private var nvNumber: EditText? = null


    /**
     * Empties the digit field, detaches its click listener and drops the reference before the base
     * class tears down, so this field no longer holds the activity's EditText.
     */
    override fun onDestroy() {
        nvNumber?.setText("")
        nvNumber?.setOnClickListener(null)
        nvNumber = null
        super.onDestroy()
    }
}
