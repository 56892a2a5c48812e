/*
 * Builds the chat window's yes/no dialogs. Each yes handler starts its work and dismisses the
 * dialog, and each no only dismisses. Database and sending work runs through Executor.ex, so a
 * button handler returns without waiting for that work. Clearing a chat also finishes the calling
 * activity, reporting a one-to-one chat blocks its number, and answering a location request sends
 * the last known position back to the chat the request came from.
 */
package com.solnetro.base.im.chat_window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.chat_window.messageSender.CustomizableSender;

import contactblock.BlockContactTask;
import contactblock.BlockedContactsManager;
import dialogs.DialogFactory;
import timber.log.Timber;

/** The chat window's confirmation dialogs. */
public final class ChatDialogs {
    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private ChatDialogs() {
    }

    /** Asks before the chat's messages are cleared; on yes they are, and the window closes. */
    public static void showDeleteChatConfirmationDialogWebSocket(Activity activity, String number, boolean isGroup,
                                                                  String groupId, boolean encrypted) {
        DialogFactory.getDialogBuilder(activity)
                .setTitle(R.string.delete_chat)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The clear is queued and the activity finishes at once, without waiting for
                    // it. notifyChatListChanged runs in the same task after the clear, so the list
                    // refresh follows the deletion.
                    Executor.ex(() -> {
                        // Only groupId is used for a group and only number for a one-to-one chat;
                        // the other argument is ignored.
                        if (isGroup) {
                            MessageRepo.get().clearGroupChatByGroupIdWithEncryptionSupport(groupId, true, encrypted);
                        } else {
                            MessageRepo.get().clearSingleChatByNumberWithEncryptionSupport(number, true, encrypted);
                        }
                        MessageRepo.get().notifyChatListChanged();
                    });
                    dialog.dismiss();
                    activity.finish();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Asks before the chat is reported; on yes its number is blocked. */
    public static void showReportChatDialog(Activity activity, String target, boolean isGroup) {
        DialogFactory.getDialogBuilder(activity)
                .setTitle(R.string.report_chat)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // For a group, yes only dismisses and nothing is blocked. The block task gets
                    // the application context, not the activity.
                    if (!isGroup) {
                        Executor.ex(new BlockContactTask(new BlockedContactsManager(activity.getApplicationContext()), target, 0));
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Answers a location request: on yes the device's last known location goes to the asker. */
    @SuppressLint("MissingPermission")
    public static void showLocationRequestResponseDialog(Context context, Message message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.share_location)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // GPS is tried first, then the network provider. If both return null, nothing
                    // is sent and the dialog simply closes.
                    Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null) {
                        location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    if (location != null) {
                        ConcurrentMessageBody body = new ConcurrentMessageBody();
                        body.setLatitude(location.getLatitude());
                        body.setLongitude(location.getLongitude());
                        try {
                            String content = JsonMessageBuilder.getConcurrentMessage(body);
                            // Example: a null or empty groupId sends the location to
                            // message.number as a one-to-one message, while a non-empty groupId
                            // sends it to the group. Encryption follows the request message.
                            boolean isGroup = message.groupId != null && !message.groupId.isEmpty();
                            Executor.ex(() -> CustomizableSender.sendMessage(content, isGroup ? message.groupId : message.number,
                                    isGroup, message.isEncrypted));
                        } catch (Exception e) {
                            Timber.w(e);
                        }
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
