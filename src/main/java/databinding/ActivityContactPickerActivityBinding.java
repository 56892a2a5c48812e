/*
 * Finds five views of the share screen once, in the constructor, and keeps them as final fields
 * for the screen to use directly. The class observes no data and takes no variables.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of the share screen's layout activity_contact_picker_activity, written out by hand: its views by id. */
public class ActivityContactPickerActivityBinding extends LayoutOnlyBinding {
    public final View doneButton;
    public final View selectedContactsPanel;
    public final View extraOptionsPanel;
    public final View chipGroup;
    public final RecyclerView selectedContactsRecyclerView;

    /**
     * Each lookup gives null when the root has no view with that id.
     */
    public ActivityContactPickerActivityBinding(View root) {
        super(root);
        doneButton = root.findViewById(R.id.doneButton);
        selectedContactsPanel = root.findViewById(R.id.selectedContactsPanel);
        extraOptionsPanel = root.findViewById(R.id.extraOptionsPanel);
        chipGroup = root.findViewById(R.id.chipGroup);
        selectedContactsRecyclerView = root.findViewById(R.id.selectedContactsRecyclerView);
    }
}
