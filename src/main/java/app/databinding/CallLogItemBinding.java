/*
 * Abstract base for a call log row. It holds the row's six views, given by a subclass, and the
 * current CallLogItem and CallLogNavigator, which subclasses store through setItem and
 * setNavigator.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calllog.CallLogItem;
import calllog.CallLogNavigator;

/**
 * Binding of one call log row (call_log_list_single_item_alaap): the row shows its item, and a
 * click on the row goes to its navigator.
 */
public abstract class CallLogItemBinding extends ViewDataBinding {
    /**
     * Assigning these fields directly skips whatever setItem and setNavigator do, such as marking
     * the binding for a rebind.
     */
    public CallLogItem mItem;
    public CallLogNavigator mNavigator;
    public final ImageView imageView;
    public final TextView nameView;
    public final ImageView callTypeIcon;
    public final TextView callTimeView;
    public final TextView callDurationView;
    public final ImageView callRecordIndicator;

    public CallLogItemBinding(Object component, View root, ImageView imageView, TextView nameView, ImageView callTypeIcon,
                              TextView callTimeView, TextView callDurationView, ImageView callRecordIndicator) {
        // No local field slots are reserved; the component goes to the base as given.
        super(component, root, 0);
        this.imageView = imageView;
        this.nameView = nameView;
        this.callTypeIcon = callTypeIcon;
        this.callTimeView = callTimeView;
        this.callDurationView = callDurationView;
        this.callRecordIndicator = callRecordIndicator;
    }

    public abstract void setItem(CallLogItem item);

    public abstract void setNavigator(CallLogNavigator navigator);
}
