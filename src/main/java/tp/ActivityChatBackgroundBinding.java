package tp;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;

/** Binding of the chat background screen (activity_chat_background): its grid of backgrounds. */
public abstract class ActivityChatBackgroundBinding extends ViewDataBinding {
    public final GridView gridView;

    protected ActivityChatBackgroundBinding(Object bindingComponent, View root, int localFieldCount, GridView gridView) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
    }
}
