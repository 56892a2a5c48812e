/*
 * Finds the message list once in the constructor and keeps it in a field.
 */
package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of the layout activity_important_message (ImportantMessageActivity): its message list. */
public class ActivityImportantMessageBinding extends LayoutOnlyBinding {
    public final RecyclerView recyclerView;

    public ActivityImportantMessageBinding(View root) {
        super(root);
        // Null if the layout has no view with this id.
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
