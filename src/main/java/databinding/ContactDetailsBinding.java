/*
 * Holds the views of the Amber contact details screen for its activity without binding any data.
 * It has zero observed slots, accepts no variables and has an empty executeBindings, so each
 * rebind pass does nothing and hasPendingBindings always reports false.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

/**
 * Binding of activity_contact_details_amber, the Amber contact details screen
 * (AmberContactDetailsActivity). The layout binds no variables; its buttons call the screen's
 * methods, and the binding hands the screen the views that it changes.
 */
public class ContactDetailsBinding extends ViewDataBinding {
    public final TextView contactName;
    public final TextView contactNumber;
    public final TextView onlineStatus;
    public final TextView callRate;
    public final ImageView favoriteIcon;
    public final ImageView boxItemsToggle;
    public final View boxItemsLayout;
    public final ImageView historyToggle;
    public final RecyclerView historyList;

    public ContactDetailsBinding(Object bindingComponent, View root) {
        // Zero observation slots, because no live data or observable is ever registered.
        super(bindingComponent, root, 0);
        contactName = root.findViewById(R.id.contactName);
        contactNumber = root.findViewById(R.id.contactNumber);
        onlineStatus = root.findViewById(R.id.onlineStatus);
        callRate = root.findViewById(R.id.callRate);
        favoriteIcon = root.findViewById(R.id.favoriteIcon);
        boxItemsToggle = root.findViewById(R.id.boxItemsToggle);
        boxItemsLayout = root.findViewById(R.id.boxItemsLayout);
        historyToggle = root.findViewById(R.id.historyToggle);
        historyList = root.findViewById(R.id.historyList);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only schedules a pass; there is no dirty state to set, since executeBindings has nothing to
     * refresh.
     */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
