/*
 * Binds the edit-account form to a MyAccountViewModel and sends Save clicks to
 * EditMyAccountAccountActivity.saveAccount. A dirty mask guarded by synchronized blocks records
 * what changed: bits 0 and 1 for the genderText and saveEnabled live data, and bit 0x4 for a new
 * view model. executeBindings fills the six text fields, the country code and the picture only
 * when bit 0x4 is set, but sets the gender buttons and Save enablement on every rebind.
 * FieldWatcher copies each edit into the matching setter and calls updateSaveEnabled, and the
 * binding flag keeps rebind writes from coming back through it.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel;

/**
 * Binding of activity_edit_my_account, written out by hand. The text fields write into the view
 * model's edit values as the user types, and every change re-checks whether Save is enabled; the
 * gender buttons follow genderText; Save asks the handler to save the account.
 */
public class EditMyAccountBinding extends ViewDataBinding {
    /** The included picture block: the profile picture view. */
    public static final class ProfilePictureLayout {
        public final ImageView profilePicture;

        /**
         * Wraps the same ImageView the binding stores as ivProfilePic; no separate lookup is made.
         */
        ProfilePictureLayout(ImageView profilePicture) {
            this.profilePicture = profilePicture;
        }
    }

    public final ImageView ivProfilePic;
    public final ProfilePictureLayout profilePictureLayout;
    public final EditText etFirstName;
    public final EditText etLastName;
    public final EditText etEmail;
    public final EditText etContactNumber;
    public final EditText etState;
    public final EditText etAddress;
    public final RadioButton rbMale;
    public final RadioButton rbFemale;
    public final CountryCodePicker countryCodePicker;
    public final Button saveButton;

    private MyAccountViewModel viewModel;
    private EditMyAccountAccountActivity handler;
    private long dirtyFlags;
    /** True while executeBindings writes the fields, so the watchers do not echo it back. */
    private boolean binding;

    public EditMyAccountBinding(Object bindingComponent, View root) {
        // Two slots: 0 for genderText, 1 for saveEnabled.
        super(bindingComponent, root, 2);
        ivProfilePic = root.findViewById(R.id.ivProfilePic);
        profilePictureLayout = new ProfilePictureLayout(ivProfilePic);
        etFirstName = root.findViewById(R.id.etFirstName);
        etLastName = root.findViewById(R.id.etLastName);
        etEmail = root.findViewById(R.id.etEmail);
        etContactNumber = root.findViewById(R.id.etContactNumber);
        etState = root.findViewById(R.id.etState);
        etAddress = root.findViewById(R.id.etAddress);
        rbMale = root.findViewById(R.id.rbMale);
        rbFemale = root.findViewById(R.id.rbFemale);
        countryCodePicker = root.findViewById(R.id.countryCodePicker);
        saveButton = root.findViewById(R.id.saveButton);
        // Watcher ids 0-5 choose the setter in FieldWatcher's switch; any id outside 0-4 falls
        // through to setEditAddress.
        etFirstName.addTextChangedListener(new FieldWatcher(0));
        etLastName.addTextChangedListener(new FieldWatcher(1));
        etEmail.addTextChangedListener(new FieldWatcher(2));
        etContactNumber.addTextChangedListener(new FieldWatcher(3));
        etState.addTextChangedListener(new FieldWatcher(4));
        etAddress.addTextChangedListener(new FieldWatcher(5));
        saveButton.setOnClickListener(v -> {
            if (handler != null) {
                handler.saveAccount();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public MyAccountViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MyAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next executeBindings refill the form from the new model.
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public EditMyAccountAccountActivity getHandler() {
        return handler;
    }

    public void setHandler(EditMyAccountAccountActivity handler) {
        // No rebind is needed, since the Save click reads handler when pressed.
        this.handler = handler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof MyAccountViewModel) {
            setViewModel((MyAccountViewModel) variable);
            return true;
        }
        if (variable instanceof EditMyAccountAccountActivity) {
            setHandler((EditMyAccountAccountActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers both live data bits and the view model bit, so the first bind also fills
            // the form.
            dirtyFlags = 0x7L;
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
        long flags;
        synchronized (this) {
            // Copying and clearing the mask in one locked step means a change that arrives during
            // the bind sets a fresh bit for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        MyAccountViewModel model = viewModel;
        if (model == null) {
            // With no model nothing is written; setViewModel sets bit 0x4 again, so a model set
            // later still fills the form.
            return;
        }
        MutableLiveData<String> genderText = model.getGenderText();
        MutableLiveData<Boolean> saveEnabled = model.getSaveEnabled();
        updateLiveDataRegistration(0, genderText);
        updateLiveDataRegistration(1, saveEnabled);
        binding = true;
        // Changes of gender or save-enabled set only bits 0 or 1, so the rebinds they cause do not
        // overwrite the text the user is typing.
        if ((flags & 0x4L) != 0) {
            // The stored values fill the form once per view model.
            setText(etFirstName, model.getFirstName());
            setText(etLastName, model.getLastName());
            setText(etEmail, model.getEditEmail());
            setText(etContactNumber, model.getEditContactNumber());
            setText(etState, model.getEditState());
            setText(etAddress, model.getEditAddress());
            // -1 stands for no stored country code and leaves the picker as it is.
            if (model.getCountryCode() != -1) {
                countryCodePicker.setCountryForPhoneCode(model.getCountryCode());
            }
            // A null picture leaves the current image in place.
            if (model.getProfilePic() != null) {
                ivProfilePic.setImageBitmap(model.getProfilePic());
            }
        }
        String gender = genderText.getValue();
        // Each button is checked by comparing genderText with its localized string; a null or any
        // other value unchecks both.
        rbMale.setChecked(gender != null && gender.equals(rbMale.getContext().getString(R.string.male)));
        rbFemale.setChecked(gender != null && gender.equals(rbFemale.getContext().getString(R.string.female)));
        // Save is enabled only by an explicit true.
        saveButton.setEnabled(Boolean.TRUE.equals(saveEnabled.getValue()));
        binding = false;
    }

    private static void setText(EditText field, String value) {
        // null is not mapped to an empty string here, so a null value fails equals and is passed
        // to setText.
        if (!field.getText().toString().equals(value)) {
            field.setText(value);
        }
    }

    /** Copies one field into the view model as it changes. */
    private final class FieldWatcher implements TextWatcher {
        private final int field;

        FieldWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            MyAccountViewModel model = viewModel;
            // Ignores writes made during executeBindings and any edit made before a view model is
            // set.
            if (binding || model == null) {
                return;
            }
            String text = editable.toString();
            switch (field) {
                case 0:
                    model.setFirstName(text);
                    break;
                case 1:
                    model.setLastName(text);
                    break;
                case 2:
                    model.setEditEmail(text);
                    break;
                case 3:
                    model.setEditContactNumber(text);
                    break;
                case 4:
                    model.setEditState(text);
                    break;
                default:
                    model.setEditAddress(text);
                    break;
            }
            // Runs after every accepted edit; if it changes saveEnabled, the registered slot 1
            // triggers a rebind that enables or disables Save.
            model.updateSaveEnabled();
        }
    }
}
