/*
 * Finds three views of the group details by id and keeps the screen's activity in a plain field.
 * setActivity only stores the activity and requests no rebind, and executeBindings is empty, so
 * setting it changes no view. The root is tagged with this binding, but no rebind is requested at
 * construction.
 */
package tp;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.nurutalk.app.R;

/** Binding of the group details (group_details_layout_alaap_kt): its activity variable and the views that the group fills. */
public class GroupDetailsBinding extends ViewDataBinding {
    public final View encryptionIndicator;
    public final TextView tvGroupName;
    public final TextView exitGroup;
    public GroupDetailsKTActivity activity;

    public GroupDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        encryptionIndicator = root.findViewById(R.id.encryptionIndicator);
        tvGroupName = root.findViewById(R.id.tvGroupName);
        exitGroup = root.findViewById(R.id.exitGroup);
        setRootTag(root);
    }

    /**
     * Sets the field only. No view is updated as a result.
     */
    public void setActivity(GroupDetailsKTActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Answers false even for the activity, so the activity can be set only through
        // setActivity.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
