/*
 * Edits the user's profile. onCreateView fills the form from PreferenceDataManager, falling back
 * to a device account email when none is saved. onClick dispatches the form's controls: it enables
 * the name or email field and raises the keyboard, starts the image picker, opens a birth-date
 * dialog, or validates the form and sends it with ProfileApi.updateUserProfileInfo. Image results
 * take the path onClick → imageHelper.pickImage → onActivityResult forwarded to imageHelper →
 * onImagePicked or pickCancelled. imageHelper is created only in onCreateView, so forwarding
 * results needs the view to have been created first. The chosen birth date comes back through
 * BirthDatePicked, which is given this fragment.
 */
package com.elvalio.itelmobiledialer.profile;

import listeners.InfoDialogOkClick;
import listeners.BirthDatePicked;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o2_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.types.DashboardType;

import config.AppConfig;

import java.util.Calendar;
import java.util.regex.Pattern;

import callbacks.ApiCallbacks;

import imagepicker.ImagePickListener;
import imagepicker.ImagePickerWithCrop;

import timber.log.Timber;

import util.StringUtils;
import dialogs.InfoDialog;

public class MyProfileFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, ImagePickListener {

    /**
     * Placeholder for year, month and day until the date dialog sets them.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView profileImage, editNameIcon, editEmailIcon;

    public EditText nameEdit;
    public EditText emailEdit;
    public TextView dobText;
    public Button saveButton;
    public TextView creditText;
    public ProgressDialog progressDialog;
    public ImagePickerWithCrop imageHelper;
    /**
     * fullName, email and dob hold the saved values read when the view is built, while name,
     * emailValue and dobInput hold the form contents read when Save is pressed.
     */
    public String fullName = null;
    public String email = null;
    public String dob = null;
    public String name = null;
    public int year = DEFAULT_VALUE;
    public int month = DEFAULT_VALUE;
    public int day = DEFAULT_VALUE;
    /**
     * Set only when a crop succeeds; it stays null after a cancelled pick.
     */
    public Uri pickedImageUri = null;

    /**
     * One watcher instance is shared by the name and email fields.
     */
    public final o2_2 textWatcher = new o2_2(this, 15);
    public String emailValue = null;
    public String dobInput = null;

    /**
     * Static, so it needs only the host activity; the OK button's listener is given the dialog it
     * belongs to.
     */
    public static void showMessageDialog(FragmentActivity fragmentActivity, String message) {
        InfoDialog dialog = new InfoDialog(fragmentActivity, fragmentActivity.getString(R.string.profile),
                message, fragmentActivity.getString(R.string.ok));
        InfoDialogOkClick listener = new InfoDialogOkClick(dialog);
        dialog.okButton.setOnClickListener(listener);
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("Request Code: " + requestCode + " Result Code: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and imageHelper reports back through onImagePicked or
        // pickCancelled.
        imageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void pickCancelled(int requestCode) {
        Timber.e("Cropping was canceled ");

        Toast.makeText(getActivity(), R.string.error_no_image_selected, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onImagePicked(Uri imageUri, int requestCode) {
        Timber.d("Cropping was successful ");
        // Falls back to the person drawable if the picked image cannot be shown.
        ImageUtil.setImageButDefaultOnException(getActivity(), imageUri, profileImage, R.drawable.person);
        pickedImageUri = imageUri;
        // A new picture alone is enough to enable Save.
        saveButton.setEnabled(true);
    }

    @Override
    public final void onAttach(Context context) {
        Log.d(MyProfileFragment.class.getName(), "onAttach");
        super.onAttach(context);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myprofile, container, false);
        // requireActivity throws IllegalStateException if the fragment is not attached.
        imageHelper = new ImagePickerWithCrop(requireActivity(), this);
        LinearLayout operatorLayout;
        TextView editImageText;

        operatorLayout = (LinearLayout) view.findViewById(R.id.operatorLayout);

        profileImage = (ImageView) view.findViewById(R.id.profileImageView);
        editNameIcon = (ImageView) view.findViewById(R.id.editName);
        editEmailIcon = (ImageView) view.findViewById(R.id.editEmail);

        nameEdit = (EditText) view.findViewById(R.id.myName);
        emailEdit = (EditText) view.findViewById(R.id.myEmail);
        dobText = (TextView) view.findViewById(R.id.myDob);

        Spinner operatorSpinner = view.findViewById(R.id.myOperator);
        saveButton = (Button) view.findViewById(R.id.saveDetails);
        creditText = (TextView) view.findViewById(R.id.profileCreditText);

        editImageText = (TextView) view.findViewById(R.id.edit_image);

        String myEmail = findAccountEmail();

        // This account email is only a first fill; it may be replaced by the saved email below.
        emailEdit.setText(myEmail);

        editNameIcon.setOnClickListener(this);
        editEmailIcon.setOnClickListener(this);
        dobText.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        editImageText.setOnClickListener(this);

        saveButton.setOnClickListener(this);

        nameEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);

        // Looked up in the host activity, whose layout must contain R.id.toolbar or this call
        // fails with a NullPointerException.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_profile);

        ImageUtil.setImageButDefaultOnException(getActivity(), PreferenceDataManager.getProfilePicturePath(), profileImage, R.drawable.person);

        fullName = PreferenceDataManager.getFullName();
        email = PreferenceDataManager.getEmail();
        dob = PreferenceDataManager.getDOB();
        Log.d(MyProfileFragment.class.getName(), "savedBirthDate : " + dob);

        if (fullName != null) {
            nameEdit.append(fullName);
        }

        // Priority order: the saved email, then a device account email, and only if neither exists
        // is the field enabled for typing. findAccountEmail runs twice on that path, querying
        // AccountManager each time.
        if (email != null) {
            emailEdit.setText(email);
        } else if (findAccountEmail() != null) {
            emailEdit.setText(findAccountEmail());
        } else {
            emailEdit.setEnabled(true);
        }


        if (dob != null) {
            dobText.setText(dob);
        }
        // getArguments must be non-null. A missing "is_first_time" key reads as false and hides
        // the credit text, and INVISIBLE still keeps its layout space.
        boolean isFirst = getArguments().getBoolean("is_first_time");
        if (!isFirst)
            creditText.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String provider = parent.getItemAtPosition(position).toString();
        // TextUtils.equals(null, x) is true only when x is null, so any non-null item enables
        // Save.
        if (TextUtils.equals(null, provider)) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profileImageView:
            case R.id.edit_image:
                // The picture and its "edit" label both open the same picker.
                imageHelper.pickImage(ImagePickerType.ASK_USER_WITH_ICON);
                break;
            case R.id.editName:
                nameEdit.setEnabled(true);
                // Puts the cursor after the existing text so typing appends to it.
                nameEdit.setSelection(nameEdit.getText().length());
                nameEdit.requestFocus();
                // show the soft keyboard
                try {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {
                    // Keyboard failures are only logged, so the field stays enabled and focused
                    // even if no keyboard appears.
                    ChatSdkLog.error(e.getMessage());
                }
                break;
            case R.id.editEmail:
                emailEdit.setEnabled(true);
                emailEdit.requestFocus();
                emailEdit.setSelection(emailEdit.getText().length());
                // show the soft keyboard
                try {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {
                    ChatSdkLog.error(e.getMessage());
                }
                break;
            case R.id.myDob:

                // The saved date is split as day/month/year on "/". For example, "05/03/1990"
                // gives day 5, month 2 and year 1990.
                if (dob != null && !dob.isEmpty()) {
                    String arr[] = dob.split("/");
                    year = Integer.valueOf(arr[2]);
                    // DatePickerDialog months are zero-based, so March (3) becomes 2.
                    month = Integer.valueOf(arr[1]) - 1;
                    day = Integer.valueOf(arr[0]);
                } else {
                    // Without a saved date the dialog opens on today's date.
                    Calendar calendar = Calendar.getInstance();
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }

                Log.d(MyProfileFragment.class.getName(), "mYear:" + year + ",mMonth:" + month + ",mDay:" + day);

                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new BirthDatePicked(this), year, month, day);
                // Caps the picker at the current moment, so a future birth date cannot be chosen.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
            case R.id.saveDetails:
                // The checks run in order: a non-empty name, then a non-empty email unless the
                // dashboard type is AZURA, then the email format. Only the first failure is shown.
                name = StringUtils.getText(nameEdit);
                emailValue = StringUtils.getText(emailEdit);
                dobInput = dobText.getText().toString().trim();
                if (name.length() == 0) {
                    showMessageDialog(getActivity(), getString(R.string.profile_empty_name));
                } else if (emailValue.length() == 0 && !AppConfig.dashboardType.equals(DashboardType.AZURA)) {
                    showMessageDialog(getActivity(), getString(R.string.profile_empty_email));
                } else if (emailValue.length() > 0 && !Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$")
                        .matcher(emailValue).matches()) {
                    showMessageDialog(getActivity(), getString(R.string.profile_valid_email));
                } else {
                    // Not cancelable, so back presses and outside touches cannot dismiss it.
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.updating));
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Sends the trimmed name, the email and the birth-date text shown on screen,
                    // with the response handled by an ApiCallbacks built with this fragment.
                    ProfileApi.updateUserProfileInfo(name, emailValue, null, dobInput, null, new ApiCallbacks(this, 2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scans every device account and keeps overwriting the result, so when several account names
     * match the email pattern the last one wins. It returns null if none match.
     */
    public final String findAccountEmail() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;

        String possibleEmail = null;
        AccountManager manager = AccountManager.get(getActivity());
        Account[] accounts = manager.getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
            }
        }

        return possibleEmail;
    }

    public enum EProfileImageAction {CAMERA, GALLERY, DELETE}

}
