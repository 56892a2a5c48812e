/*
 * A binding with no variables. The constructor finds the seven profile views by id, tags the root
 * with this binding and requests a rebind. Because executeBindings is empty, a rebind changes no
 * view, and every variable and field-change hook answers false.
 */
package tp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

/**
 * Binding of edit_profile_layout_amber, the Amber edit-profile screen (AmberEditProfileActivity).
 * The layout binds no variables; the binding only hands the screen its views, which the screen
 * fills itself.
 */
public class EditProfileAmberBinding extends ViewDataBinding {
    public final ImageView profileImage;
    public final TextView fullName;
    public final TextView phoneNumber;
    public final TextView secondaryInfo;
    public final TextView presenceStatus;
    public final TextView nid;
    public final ImageView nidImage;

    public EditProfileAmberBinding(Object bindingComponent, View root) {
        // The 0 tells the base class that this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        profileImage = root.findViewById(R.id.profileImage);
        fullName = root.findViewById(R.id.fullName);
        phoneNumber = root.findViewById(R.id.phoneNumber);
        secondaryInfo = root.findViewById(R.id.secondaryInfo);
        presenceStatus = root.findViewById(R.id.presenceStatus);
        nid = root.findViewById(R.id.nid);
        nidImage = root.findViewById(R.id.nidImage);
        // Tags the root so the binding can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind and keeps no dirty flags, which is why hasPendingBindings can
        // answer false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False means no variable id is known here, so a variable set through the generic path is
        // dropped.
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
