/*
 * Declares the views and variables of the directory search empty state, and leaves the setters to
 * a subclass. The constructor passes zero observed-field slots, so this binding watches no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.other.EmptyView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the directory search's empty state: the EmptyView (title, image, description), the
 * search section and the allow-permission button. The mapper builds it, so setRootTag is public.
 */
public abstract class DirectorySearchBinding2 extends ViewDataBinding {

    public final MaterialButton allowPermission;
    public final LinearLayout directorySearchSection;
    public final RelativeLayout rootLayout;
    public final EmptyView emptyView;

    /**
     * Variable values for the subclass's binding code; each starts at Java's default of null,
     * false or 0 until it is set.
     */
    protected String emptyTitle;
    protected boolean allowPermissionVisible;
    protected int emptyImage;
    protected String emptyDescription;

    protected DirectorySearchBinding2(Object bindingComponent, View root, MaterialButton allowPermission,
                                      LinearLayout directorySearchSection, RelativeLayout rootLayout,
                                      EmptyView emptyView) {
        // bindingComponent must be null or a DataBindingComponent, or the cast throws
        // ClassCastException; the count of 0 means no observed fields.
        super((DataBindingComponent) bindingComponent, root, 0);
        this.allowPermission = allowPermission;
        this.directorySearchSection = directorySearchSection;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
    }

    public abstract void setEmptyDescription(String emptyDescription);

    public abstract void setEmptyImage(int emptyImage);

    public abstract void setAllowPermissionVisible(boolean allowPermissionVisible);

    /**
     * Only widens access; the behaviour is ViewDataBinding's own.
     */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
