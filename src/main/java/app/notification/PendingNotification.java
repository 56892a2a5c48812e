/*
 * Immutable queue entry pairing a message with its notification text and sound flag, ordered by
 * the message's priority.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

import messages.FileMessageParams;

public final class PendingNotification implements Comparable<PendingNotification> {



  public final FileMessageParams message;
  public final String text;
  public final boolean playSound;



  public PendingNotification(FileMessageParams message, String text, boolean playSound) {
    this.message = message;
    this.text = text;
    this.playSound = playSound;
  }

  public int compareTo(PendingNotification other) {
    // Throws on a null argument before comparing.
    Intrinsics.checkNotNullParameter(other, "other");
    return Intrinsics.compare(this.message.priority, other.message.priority);
  }
}
