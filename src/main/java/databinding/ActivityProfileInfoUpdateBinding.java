/*
 * Binds the profile update screen to a ProfileInfoUpdateViewModel, keeping a dirty-flag mask
 * guarded by synchronized blocks. The name and e-mail fields are written from the view model in
 * executeBindings and copied back by FieldWatcher, and the binding flag stops those writes from
 * echoing back. The two progress views follow their Boolean live data, and the country picker
 * follows nationalityCode. Clicks go to the view listener (date of birth, picture picking) or
 * straight to the view model's saveProfile with the activity's picture uri. setViewModel sets bit
 * 0x10, invalidateAll sets all five bits, and executeBindings clears the mask before it reads.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateActivity;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateViewListener;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateViewListenerImpl;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateViewModel;

/**
 * Binding of activity_profile_info_update, written out by hand. The name and e-mail fields follow
 * and feed the view model; the progress views follow its visibility live data; the picture opens
 * the picker, the date-of-birth row goes to the view listener, and Save saves the step with the
 * picture the screen holds.
 */
public class ActivityProfileInfoUpdateBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ShapeableImageView profileImage;
    public final ImageView nidImage;
    public final EditText nameField;
    public final EditText emailField;
    public final CountryCodePicker countryCodePicker;
    public final View dobRow;
    public final View progress;
    public final View nidProgress;
    public final Button saveButton;

    private ProfileInfoUpdateViewModel viewModel;
    private ProfileInfoUpdateViewListener viewListener;
    private long dirtyFlags;
    private boolean binding;

    public ActivityProfileInfoUpdateBinding(Object bindingComponent, View root) {
        // Four local field slots, one per live data registered in executeBindings: 0 name, 1
        // e-mail, 2 any progress, 3 NID progress.
        super(bindingComponent, root, 4);
        toolbar = root.findViewById(R.id.toolbar);
        profileImage = root.findViewById(R.id.profileImage);
        nidImage = root.findViewById(R.id.nidImage);
        nameField = root.findViewById(R.id.nameField);
        emailField = root.findViewById(R.id.emailField);
        countryCodePicker = root.findViewById(R.id.countryCodePicker);
        dobRow = root.findViewById(R.id.dobRow);
        progress = root.findViewById(R.id.progress);
        nidProgress = root.findViewById(R.id.nidProgress);
        saveButton = root.findViewById(R.id.saveButton);
        nameField.addTextChangedListener(new FieldWatcher(true));
        emailField.addTextChangedListener(new FieldWatcher(false));
        dobRow.setOnClickListener(v -> {
            if (viewListener != null) {
                viewListener.onDobClick();
            }
        });
        profileImage.setOnClickListener(v -> {
            // Only the listener implementation exposes imagePicker; the static
            // ProfileInfoUpdateActivity.isProfilePictureTarget flag is set before the picker
            // opens, and with any other listener, or none, the click does nothing.
            if (viewListener instanceof ProfileInfoUpdateViewListenerImpl) {
                ProfileInfoUpdateActivity.isProfilePictureTarget = true;
                ((ProfileInfoUpdateViewListenerImpl) viewListener).imagePicker.pickImage();
            }
        });
        saveButton.setOnClickListener(v -> {
            // profilePictureUri is read only when the view's context is the
            // ProfileInfoUpdateActivity itself; a wrapped context, or no view model, makes the
            // click do nothing.
            if (viewModel != null && v.getContext() instanceof ProfileInfoUpdateActivity) {
                viewModel.saveProfile(((ProfileInfoUpdateActivity) v.getContext()).profilePictureUri);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityProfileInfoUpdateBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches getRoot() itself; no binding component
        // is passed.
        return new ActivityProfileInfoUpdateBinding(null, inflater.inflate(R.layout.activity_profile_info_update, null, false));
    }

    public ProfileInfoUpdateViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ProfileInfoUpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 marks the view model variable; bits 0-3 belong to the live data slots and
            // are set through onFieldChange.
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    public ProfileInfoUpdateViewListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(ProfileInfoUpdateViewListener viewListener) {
        // No rebind is needed, since the click listeners read viewListener when clicked.
        this.viewListener = viewListener;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matched on the value's type; variableId is ignored, and null matches neither branch and
        // returns false.
        if (variable instanceof ProfileInfoUpdateViewModel) {
            setViewModel((ProfileInfoUpdateViewModel) variable);
            return true;
        }
        if (variable instanceof ProfileInfoUpdateViewListener) {
            setViewListener((ProfileInfoUpdateViewListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in slot 2, for example, sets bit 1 << 2 = 0x4; every change still returns
            // true, so the whole screen rebinds.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1F sets the four live data bits 0x1-0x8 and the view model bit 0x10.
            dirtyFlags = 0x1FL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared rather than tested, so each rebind writes every view; a change
            // that arrives during the bind sets its bit again.
            dirtyFlags = 0;
        }
        ProfileInfoUpdateViewModel model = viewModel;
        if (model == null) {
            // With no view model, the views keep what they show and the earlier live data
            // registrations stay in place.
            return;
        }
        MutableLiveData<String> name = model.nameText;
        MutableLiveData<String> email = model.emailText;
        MutableLiveData<Boolean> anyProgress = model.anyProgressVisible;
        MutableLiveData<Boolean> nidProgressVisible = model.nidPictureProgressVisible;
        updateLiveDataRegistration(0, name);
        updateLiveDataRegistration(1, email);
        updateLiveDataRegistration(2, anyProgress);
        updateLiveDataRegistration(3, nidProgressVisible);
        // Raising binding around the two setText calls keeps FieldWatcher from writing the same
        // values straight back into the live data.
        binding = true;
        setText(nameField, name.getValue());
        setText(emailField, email.getValue());
        binding = false;
        // A null value counts as false, so both progress views start GONE.
        progress.setVisibility(Boolean.TRUE.equals(anyProgress.getValue()) ? View.VISIBLE : View.GONE);
        nidProgress.setVisibility(Boolean.TRUE.equals(nidProgressVisible.getValue()) ? View.VISIBLE : View.GONE);
        // -1 stands for no nationality code and leaves the picker on its current country.
        if (model.nationalityCode != -1) {
            countryCodePicker.setCountryForPhoneCode(model.nationalityCode);
        }
    }

    private static void setText(EditText field, String value) {
        String text = value == null ? "" : value;
        // Unchanged text is not set again, so a rebind caused by the user's own typing does not
        // rewrite the field; null is shown as an empty field.
        if (!field.getText().toString().equals(text)) {
            field.setText(text);
        }
    }

    /** Copies the name or e-mail field into the view model as it changes. */
    private final class FieldWatcher implements TextWatcher {
        private final boolean name;

        FieldWatcher(boolean name) {
            this.name = name;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            ProfileInfoUpdateViewModel model = viewModel;
            // Ignores writes made by executeBindings and any edit made before a view model is set.
            if (binding || model == null) {
                return;
            }
            (name ? model.nameText : model.emailText).setValue(editable.toString());
        }
    }
}
