/*
 * Runs one of several background jobs for the dialer service, chosen by the integer mode given at
 * construction: connecting the IM web socket, rescheduling pending messages, reacting to a push,
 * downloading held-back received files, or resuming restricted downloads. Each run reads and
 * writes static state shared with DialerService and SIPProvider, such as the web socket manager,
 * the SIP provider and the registration flags. Each branch returns on its own, and failures inside
 * the socket and push branches are printed and swallowed, so a run never ends with an exception
 * from those steps.
 */
package app.dialer.events;

import android.text.TextUtils;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketUserConfiguration;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import app.settings.FeatureFlags;
import bf.PendingMessageTask;
import dj.OutgoingMessageManager;
import app.policy.ConnectionPolicy;
import app.util3.ImSessionState;

import java.io.File;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManagerFactory;

import timber.log.Timber;

public final class ConnectionTask implements Runnable {

    /**
     * Only 0, 2, 3 and 4 select their own branch; any other value, such as the 5 that
     * ProvisioningHandler passes, runs the default branch.
     */
    public final int mode;
    public final DialerService service;

    @Override
    public final void run() {
        int mode = this.mode;
        boolean isFile = false;
        DialerService service = this.service;
        switch (mode) {
            // Set up and connect the IM web socket
            case 0: {
                // The socket is set up only when there is a network connection, the IM session is
                // not blocked, both stored credentials are non-empty and the stun info enables web
                // socket IM; if any check fails the task does nothing.
                if (Util.hasConnection(service)) {
                    if (!ImSessionState.isBlocked()) {
                        if (!TextUtils.isEmpty(PreferenceDataManager.getUserName()) && !TextUtils.isEmpty(PreferenceDataManager.getUserPassword()) && SIPProvider.getStunInfo().isWebSocketIMEnabled()) {
                            WebSocketUserConfiguration.Builder builder = new WebSocketUserConfiguration.Builder();
                            builder.setUsername(PreferenceDataManager.getUserName());
                            builder.setPassword(PreferenceDataManager.getUserPassword());
                            builder.setImei(ImeiProvider.getImei(service));
                            builder.setE2eFeature(FeatureFlags.e2eFeature);
                            builder.setDynamicDataHook(service.dynamicDataHook);
                            WebSocketManager.Companion companion = WebSocketManager.Companion;
                            // Replaces the static manager on DialerService, which other code
                            // reads, with the one the companion returns for this configuration.
                            DialerService.webSocketManager = companion.getManager(builder.build());
                            DialerService.webSocketManager.addHistoryFetchCallBack(service.historyFetchCallback);
                            companion.setContext(service);

                            try {
                                // Initialization, the hostname verifier and the trust managers are
                                // all set before any connect call, so the connection uses them.
                                DialerService.webSocketManager.initialize(SIPProvider.getStunInfo().imServerInfo.toString());
                                DialerService.webSocketManager.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                                // A null KeyStore makes the factory fall back to the platform's
                                // default trust store.
                                trustManagerFactory.init((KeyStore) null);
                                DialerService.webSocketManager.setTrustManagers(trustManagerFactory.getTrustManagers());
                                // When the policy disallows it, the manager stays initialized but
                                // unconnected, and the E2E holder keeps its previous manager.
                                if (ConnectionPolicy.isAllowed()) {
                                    DialerService.webSocketManager.connect(SIPProvider.getStunInfo().imServerInfo.toString());
                                    E2eCallbackHolder holder = E2eCallbackHolder.getInstance();
                                    holder.webSocketManager = DialerService.webSocketManager;
                                    holder.webSocketManager.setE2ECallBacks(holder.e2eCallbacks);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                return;
            }

            // Resend pending messages
            case 2: {
                List<Message> pendingMessages = MessageRepo.get().getAllPendingMessages();
                // The pending messages are read now but resent by a PendingMessageTask posted to
                // the service handler after 1000 ms.
                service.serviceHandler.postDelayed(new PendingMessageTask(pendingMessages, 6), 1000L);
                return;
            }

            // Handle a push: register, publish and resume or restart signalling
            case 3: {
                try {
                    // The flag is set before any check, so it stays true even when the steps below
                    // are skipped or throw.
                    SIPProvider.pushReceived = true;
                    // Registration is sent only if a provider exists, the switch address and port
                    // are valid and the client is not yet registered.
                    if (DialerService.sipProvider != null && !SIPProvider.getStunInfo().isSwitchIpIntAndPortInvalid() && !SIPProvider.registered) {
                        Timber.i("GOT_PUSH sending registration");
                        DialerService.sipProvider.sendRegister(60);
                    }

                    if (DialerService.sipProvider != null && !SIPProvider.getStunInfo().isSwitchIpIntAndPortInvalid() && !SIPProvider.published) {
                        Timber.i("GOT_PUSH sending Publish");
                        // Publishes the stored presence status while the dialer runs, otherwise
                        // Invisible, with the stored note in both cases.
                        if (PreferenceDataManager.isDialerRunning()) {
                            DialerService.sipProvider.sendPresence(PresenceState.getState(PreferenceDataManager.getPresenceStatus()), PreferenceDataManager.getPresenceNote());
                        } else {
                            DialerService.sipProvider.sendPresence(PresenceState.Invisible, PreferenceDataManager.getPresenceNote());
                        }
                    }

                    // A started provider with paused registration is resumed, a missing provider
                    // is restarted, and a provider that is running but not paused is left alone.
                    if (DialerService.sipProvider != null && DialerService.sipProvider.isStarted() && DialerService.registrationPaused) {
                        Timber.i("GOT_PUSH resuming registration");
                        service.resumeRegistration();
                    } else if (DialerService.sipProvider == null) {
                        Timber.i("GOT_PUSH restarting SIPProvider");
                        service.restartSipProvider();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            // Download files that were held back for lack of storage permission
            case 4: {
                // The list is read before the repo update below, so the loop works on the messages
                // as they were before that update.
                List<Message> pendingFileMessages = MessageRepo.get().getMessagesWithPendingDataUsageRestrictedFiles();
                MessageRepo.get().makeUnDownloadedReceivingDownloadLakeOfStoragePermission();
                Iterator<Message> iterator = pendingFileMessages.iterator();

                while(iterator.hasNext()) {
                    Message message = iterator.next();
                    // Reset for each message so one file message does not mark the following ones.
                    isFile = false;
                    // Content holding ",fileType" counts as a file and passes 3 as the last
                    // argument; any other content passes 1.
                    if (message.content.contains(",fileType")) {
                        isFile = true;
                    }

                    String fileName = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(message.content);
                    // Saves into the received media directory under the lowercased file name; the
                    // group flag is true only when the message has no group id.
                    UploadDownloadApi.downloadFile(fileName, new File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(), fileName.toLowerCase()), message.callerId, TextUtils.isEmpty(message.groupId), service, service, isFile, isFile ? 3 : 1);
                }

                return;
            }

            // Fetch and download data restricted files
            default: {
                try {
                    OutgoingMessageManager.resumeRestrictedDownloads(service, service);
                } catch (Exception e) {
                    // A failure is logged with this message and not rethrown.
                    Timber.e(e, "DB Error fetchAndDownloadDataRestrictedFiles");
                }

                return;
            }
        }
    }

    public ConnectionTask(DialerService service, int mode) {
        super();
        this.mode = mode;
        this.service = service;
    }
}
