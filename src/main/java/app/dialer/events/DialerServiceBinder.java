/*
 * Declares an Android Binder subclass that adds no fields or methods.
 */
package app.dialer.events;

import android.os.Binder;

public final class DialerServiceBinder extends Binder {
}
