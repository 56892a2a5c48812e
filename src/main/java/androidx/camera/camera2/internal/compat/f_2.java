package androidx.camera.camera2.internal.compat;

import app.dialer.events.SendMessageBagTask;

import com.solnetro.base.apputil.utils.services.MessageBag;

import dj.OutgoingMessageManager;

/**
 * Runs one of the app's deferred message tasks; the operation code picks the task. Only code 5
 * is used: send an edited group message (OutgoingMessageManager.sendSecureMessage).
 */
public final class f_2 implements Runnable {
    private final Object target;
    private final Object argument;
    private final int value;
    private final int opCode;

    public f_2(Object target, Object argument, int value, int opCode) {
        this.target = target;
        this.argument = argument;
        this.value = value;
        this.opCode = opCode;
    }

    @Override
    public void run() {
        switch (opCode) {
            case 5:
            default: {
                // The edited message goes to its group like any group message bag, with the bag's
                // edit count; value is the e2e value chosen by the caller.
                OutgoingMessageManager manager = (OutgoingMessageManager) target;
                MessageBag bag = (MessageBag) argument;
                short timeFlag = (short) (bag.isSendingCurrentTimeStamp() ? 1 : 0);
                new SendMessageBagTask(manager, bag, timeFlag, value).run();
            }
        }
    }
}
