/*
 * Binds the gallery picker's three views by findViewById and tells ViewDataBinding that it has no
 * observed fields and no variables, so every binding pass does nothing.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

/** Binding of the gallery picker (full_screen_image_gallery_activity_layout): its grid, send button and selection count. */
public class FullScreenImageGalleryBinding extends ViewDataBinding {
    public final RecyclerView galleryView;
    public final View sendButton;
    public final TextView selectedCount;

    public FullScreenImageGalleryBinding(Object bindingComponent, View root) {
        // The 0 is the count of observable fields, which is why onFieldChange never has a field to
        // handle.
        super(bindingComponent, root, 0);
        galleryView = root.findViewById(R.id.galleryView);
        sendButton = root.findViewById(R.id.sendButton);
        selectedCount = root.findViewById(R.id.selectedCount);
        // Tags the root so that data binding can find this binding again from its view.
        setRootTag(root);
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
