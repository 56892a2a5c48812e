/*
 * Runs one of two call-media shutdown actions on whatever thread executes it, chosen by the mode
 * given at construction and fed by the call identifiers carried in the Bundle. Mode 0 tears down
 * the call's local recorder, stream and audio state found through CallRegistry, then sends a
 * stop-media request to the peer over the IM web socket. Any other mode only stops the local
 * recorder for the call id. The owner reference is stored but not read here.
 */
package app.dialer.events;

import android.os.Bundle;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSStopCallMediaRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import app.settings.AudioDefaults;
import ei.StreamHandle;
import jj.CallContext;
import calls.CallRegistry;
import calls.CallSession;
import app.audio.CallAudioState;
import rh.CallRecorder;
import rh.MediaSwitcher;

import timber.log.Timber;

/**
 * One-shot Runnable whose fields are fixed at construction, so each instance performs exactly one
 * action for one Bundle.
 */
public final class CallMediaStopTask implements Runnable {

    public final int mode;
    public final DialerCommandReceiver owner;
    public final Bundle extras;

    /**
     * Reads the Bundle keys "callid", "stop_rtp_for_call" and "ftag"; a missing key yields null,
     * which is passed on unchanged to the calls below.
     */
    @Override
    public final void run() {
        int mode = this.mode;
        Bundle extras = this.extras;
        DialerCommandReceiver owner = this.owner;
        switch (mode) {
            // Stop local RTP for call
            default: {
                extras.getString("stop_local_rtp_for_call");
                String callId = extras.getString("callid");
                DialerService.stopLocalRecorder(callId);
                return;
            }

            // Stop call media locally and ask the peer to stop it too
            case 0: {
                String toUser = extras.getString("stop_rtp_for_call");
                String callId = extras.getString("callid");
                String fromTag = extras.getString("ftag");
                // The whole mode-0 path, local teardown and remote request alike, runs only when
                // the server enables web-socket IM and the local setting allows stopping media
                // over it; otherwise the task does nothing.
                if (SIPProvider.getStunInfo().isWebSocketIMEnabled() && AudioDefaults.stopMediaOverWebSocket) {
                    try {
                        Timber.e("stopLocalRecorder");
                        // An unknown call id gives a null session, which skips all local teardown
                        // but still lets the remote request below be sent.
                        CallSession session = CallRegistry.instance.findSession(callId);
                        if (session != null) {
                            CallContext context = session.context;
                            CallRecorder recorder = context.recorder;
                            if (recorder != null) {
                                recorder.stop();
                                // The recorder is re-read from the context after stop() so the
                                // stream check uses whatever object the context holds once
                                // stopping has finished.
                                recorder = context.recorder;
                                // The stream is closed and cleared unless social bypass is enabled
                                // (value 1) and bypass has not yet ended; in that case the stream
                                // stays open.
                                if (recorder.callInfo.rtpConfig.getEnableSocialBypass() != 1 || recorder.bypassEnded) {
                                    StreamHandle stream = recorder.stream;
                                    if (stream != null) {
                                        stream.close();
                                        recorder.stream = null;
                                    }
                                }
                            }

                            CallAudioState audioState = context.audioState;
                            if (audioState != null) {
                                audioState.stop();
                                context.audioState.release();
                            }

                            // Resets the media switcher and the service-level recorder only after
                            // the per-call recorder and audio have been stopped.
                            MediaSwitcher.of(DialerService.sipProvider).reset();
                            DialerService.stopLocalRecorder(callId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Kept in its own try so that a failure during local teardown does not stop
                    // the peer from being told to stop media.
                    try {
                        WSStopCallMediaRequest request = new WSStopCallMediaRequest();
                        request.setToUser(toUser);
                        request.setFromTag(fromTag);
                        request.setCallId(callId);
                        // The request is handed to the database executor wrapped in a
                        // TaskDispatcher with mode 7, so sending happens off this thread.
                        Executor.ex(new TaskDispatcher(request, 7));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
        }
    }

    public CallMediaStopTask(DialerCommandReceiver owner, Bundle extras, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.extras = extras;
    }
}
