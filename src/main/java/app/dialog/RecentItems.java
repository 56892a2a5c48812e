/*
 * Holds one static, bounded blocking queue of at most fifty contact items.
 */
package app.dialog;

import java.util.concurrent.ArrayBlockingQueue;

abstract public class RecentItems {
  public static final ArrayBlockingQueue<ContactItem> recentItems = new ArrayBlockingQueue<>(50);
}
