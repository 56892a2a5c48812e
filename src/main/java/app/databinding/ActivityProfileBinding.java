/*
 * Keeps the profile photo screen in step with its view model and click listener. Each setter
 * records its variable, raises dirty and requests a rebind. executeBindings then observes the
 * next-enabled live data in slot 0, sets the button's enabled state and wires both click handlers.
 * A change in that live data reaches onFieldChange, which raises dirty so the next pass reads the
 * value again.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileClickListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel;

/**
 * Binding for the NID profile photo screen (activity_profile): the photo (a tap takes a selfie)
 * and the Next button, enabled by the view model's nextEnabled (live data slot 0).
 */
public class ActivityProfileBinding extends ViewDataBinding {

    public final ImageView profileImage;
    public final Button nextButton;

    public ProfileViewModel viewModel;
    public ProfileClickListener listener;

    private boolean dirty;

    public ActivityProfileBinding(View root) {
        // One observable slot, for the next-enabled live data.
        super((Object) null, root, 1);
        profileImage = root.findViewById(R.id.profileImage);
        nextButton = root.findViewById(R.id.profileNextButton);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public void setListener(ProfileClickListener listener) {
        this.listener = listener;
        dirty = true;
        requestRebind();
    }

    public ProfileClickListener getListener() {
        return listener;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof ProfileViewModel) {
            setViewModel((ProfileViewModel) value);
            return true;
        }
        if (value instanceof ProfileClickListener) {
            setListener((ProfileClickListener) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ProfileViewModel model = viewModel;
        // The live data observed is the value that getNextEnabled() holds at bind time; with no
        // view model, slot 0 is registered with null.
        LiveData<Boolean> nextEnabled = model != null ? model.getNextEnabled().getValue() : null;
        updateLiveDataRegistration(0, nextEnabled);
        // Only Boolean.TRUE enables the button; null, false or an unset value all disable it.
        nextButton.setEnabled(nextEnabled != null && Boolean.TRUE.equals(nextEnabled.getValue()));
        ProfileClickListener actions = listener;
        // Without a listener both views lose their click handlers; with one, a photo tap calls
        // onTakePhotoClick and a button tap calls onNextClick, each given the tapped view.
        profileImage.setOnClickListener(actions == null ? null : actions::onTakePhotoClick);
        nextButton.setOnClickListener(actions == null ? null : actions::onNextClick);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    /** A change of nextEnabled rebinds the button. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        // Returning true makes the base class request the rebind.
        return true;
    }
}
