/*
 * Runnable that does one of two jobs, chosen by taskType: start an upload for a listener, or
 * broadcast a chat message update as a seven-item string array inside an Intent. Both jobs reuse
 * the three Object fields, so their real types depend on taskType.
 */
package com.elvalio.api.fileApi;

import android.content.Intent;

import strings.StringHelper;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.entities.message.Message;
import com.elvalio.itelmobiledialer.util.DialerConfig;
import com.elvalio.itelmobiledialer.util.DialerConfigImpl;

import transfer.UploadListener;

import java.util.HashMap;

public final class MessageBroadcastTask implements Runnable {
    public final int taskType;
    public final String extraKey;
    public final Object dialerConfig;
    public final Object message;
    public final Object uploadListener;

    /**
     * Sets taskType to 0, so a task built here runs the upload branch with uploadListener.
     */
    public MessageBroadcastTask(UploadListener uploadListener, String extraKey, HashMap dialerConfig, HashMap message) {
        taskType = 0;
        this.extraKey = extraKey;
        this.dialerConfig = dialerConfig;
        this.message = message;
        this.uploadListener = uploadListener;
    }

    @Override
    public final void run() {
        int type = taskType;
        Object listener = uploadListener;
        switch (type) {
            case 0:
                UploadManager.startUpload((UploadListener) listener);
                return;
            default: {
                String[] extar = new String[7];
                DialerConfig config = (DialerConfigImpl) dialerConfig;
                Message chatMessage = (Message) message;
                // In this branch the uploadListener field holds the message text.
                String text = (String) listener;
                Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                // The broadcast carries the next edit count, so an editCount of 2 goes out as 3.
                int editCount = chatMessage.editCount + 1;
                extar[0] = config.messageType;
                extar[1] = text;
                extar[2] = chatMessage.callerId;
                extar[3] = StringHelper.withNumber("", editCount);
                // The date is sent as epoch milliseconds in decimal text.
                extar[4] = "" + chatMessage.date.getTime();
                extar[5] = config.sessionId;
                extar[6] = "isConfide";
                intent.putExtra(extraKey, extar);
                SimpleBroadcaster.broadcast(intent);
                return;
            }
        }
    }
}
