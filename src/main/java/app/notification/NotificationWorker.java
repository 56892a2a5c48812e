/*
 * Drains a priority queue of pending message notifications on the thread that runs it, and sets
 * the static running flag while it works. For each entry it either updates the pending task that
 * has the same call id or appends a new task. It then shows a single message notification built
 * from the shared pending-task list and clears that list. It stops as soon as the queue is empty,
 * so entries added after that wait for another run.
 */
package app.notification;

import dj.OutgoingMessageManager;

import calls.NotifiedCalls;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.model.MessagesToCallID;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import messages.FileMessageParams;

import notifications.MessageNotificationContent;

import notifier.MessageNotifier;

import timber.log.Timber;

public final class NotificationWorker implements Runnable {


  public static boolean running = false;
  public static NotificationWorker instance = null;
  public final ConcurrentHashMap<String, FileMessageParams> messagesByKey = new ConcurrentHashMap<>();
  public final PriorityBlockingQueue<PendingNotification> queue = new PriorityBlockingQueue<>();

  @Override
  public void run() {
    running = true;

    // Emptiness is checked before each take, and the loop exits once the queue is drained.
    while(!queue.isEmpty()){
      PendingNotification notification;
      try {
        // PriorityBlockingQueue hands out the least element first, which under
        // PendingNotification.compareTo is the lowest message priority value.
        notification = queue.take();
      } catch (InterruptedException e) {
        throw sneakyThrow(e);
      }
      if(null == notification){
        continue;
      }
      try {
        Timber.Forest.d("messageEntry.mimeType: " + notification.message.mimeType + ", content: " + notification.message.content);
        // This skips only this item; later queued entries are still handled.
        if (notification.message.content != null && notification.message.content.contains("{{:VID_CONF:}}")) {
          continue;
        }
        int index = OutgoingMessageManager.getInstance().indexOfCallId(notification.message.callId);
        if (index != -1) {
          // The pending task of this callId takes the new text; the others stay as they are.
          OutgoingMessageManager.getInstance().updateMessageByCallId(notification.text, notification.message.callId);
        } else {
          // A call id seen before reuses its stored time. If callTimes has no entry for that id,
          // String.valueOf turns the null into the text "null".
          String timestamp = String.valueOf(System.currentTimeMillis());
          if (NotifiedCalls.callIds.contains(notification.message.callId)) {
            timestamp = String.valueOf(NotifiedCalls.callTimes.get(notification.message.callId));
          }

          NotifiedCalls.callIds.add(notification.message.callId);
          OutgoingMessageManager.getInstance().pendingTasks.add(new MessagesToCallID(
                  notification.text,
                  notification.message.callId,
                  notification.message.isGroup ? notification.message.groupId : notification.message.number,
                  notification.message.number,
                  notification.message.isGroup,
                  timestamp
              )
          );
        }

        MessageNotificationContent builder = MessageNotifier.newBuilder();
        // The builder gets the shared list reference itself, and that list is cleared only after
        // show() returns.
        builder.messages = OutgoingMessageManager.getInstance().pendingTasks;
        builder.number = notification.message.number;
        builder.groupId = notification.message.groupId;
        builder.context = AppContext.getAccess().getContext();
        builder.senderName = notification.message.senderName;
        builder.playSound = notification.playSound;
        builder.isMessage = true;
        builder.build().show();
        // Emptying the list after each notification means the next queued entry starts from an
        // empty list.
        OutgoingMessageManager.getInstance().pendingTasks.clear();
      } catch (Exception exception) {
        Timber.Forest.e(exception, "handleMessageNotification Exception: " + exception.getMessage());
      }


    }
    running = false;
  }

  // Rethrows a checked exception without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the checked exception passes without
    // a throws clause. The declared return type lets callers write "throw sneakyThrow(e)".
    throw (T) thrown;
  }
}
