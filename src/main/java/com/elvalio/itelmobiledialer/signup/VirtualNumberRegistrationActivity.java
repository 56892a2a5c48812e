/*
 * Collects a subscriber's identity, address and document images, checks that the form is complete,
 * and uploads it through VirtualNumberAPI. onCreate binds the views, routes their clicks to
 * onClick, and preselects the country and phone number from the SIM. RegistrationController holds
 * the form state that onClick, the date listeners and onActivityResult fill in and read. Country
 * and image pickers are started with request codes that onActivityResult maps back onto controller
 * fields and previews. On confirm the upload runs under a non-cancelable progress dialog, and
 * OnUploadFinished then starts a request-code lookup, opens RegitrationSuccessfulActivity, or
 * shows a failure toast.
 */
package com.elvalio.itelmobiledialer.signup;

import textutil.StringUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.x1_2;

import com.google.android.gms.internal.measurement.e3_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.TelephonyInfo;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.api.signup.VirtualNumberAPI;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Country;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui2.CountrySelectionActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import datepicker.ContractDateListener;

import registration.ImagePreviewTask;
import registration.RegistrationController;
import registration.SalamNumberCallback;

import countries.CountryRegistry;

import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;

import dateinput.DobDateListener;

import tasks.ReverseImageTask;

import timber.log.Timber;

import hosting.ActivityHolder;
import android.app.Activity;

/**
 * Implements FileUploadListener so it can receive the upload result. onClick casts
 * controller.context to that listener, so the cast only succeeds if controller.context is an
 * instance of it.
 */
public class VirtualNumberRegistrationActivity extends AppCompatActivity implements View.OnClickListener,
        VirtualNumberAPI.FileUploadListener {
    public EditText nameInput;
    public EditText dateOfIssueInput;
    public EditText issuedDocInput;
    public EditText dobInput;
    public EditText codeInput;
    public EditText regionInput;
    public EditText districtInput;
    public EditText cityInput;
    public EditText streetInput;
    public EditText houseInput;
    public EditText flatInput;
    public EditText phoneInput;
    public EditText contractTimeInput;
    public EditText docNumberInput;

    public LinearLayout countryHolder;
    public TextView countryNameView;

    public Spinner documentSpinner;

    public CheckBox checkBoxOne;
    public CheckBox checkBoxTwo;

    public RadioButton forKyrgyzRadio;
    public RadioButton forOtherRadio;

    public ImageView frontOneView;
    public ImageView frontTwoView;
    public ImageView reverseOneView;
    public ImageView reverseTwoView;

    public ProgressDialog progressDialog;
    /**
     * Owns the values shared by onClick, onActivityResult, the date listeners and the preview
     * tasks: the form text, the selected country, citizenship, cameraUri, and the front and
     * reverse image URIs.
     */
    public RegistrationController controller;
    public Button confirmButton;
    public ScrollView scrollView;
    /**
     * Handed to controller in onCreate. onClick and OnUploadFinished reach this activity again
     * through controller.activityHolder.activity.
     */
    public final ActivityHolder host =
            new ActivityHolder(this, 21);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.registration_page);
        // controller is created before any listener is attached, because onClick and the spinner
        // listener read it.
        controller = new RegistrationController(this, host);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.registration));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        nameInput = (EditText) findViewById(R.id.name);
        // The name field capitalises the start of each sentence.
        nameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        dateOfIssueInput = (EditText) findViewById(R.id.etDateOfIssuedDoc);
        issuedDocInput = (EditText) findViewById(R.id.etIssuedDoc);
        docNumberInput = (EditText) findViewById(R.id.etDocNumber);
        dobInput = (EditText) findViewById(R.id.etDOB);
        codeInput = (EditText) findViewById(R.id.etCode);
        regionInput = (EditText) findViewById(R.id.etRegion);
        districtInput = (EditText) findViewById(R.id.etDistrict);
        cityInput = (EditText) findViewById(R.id.etCity);
        streetInput = (EditText) findViewById(R.id.etStreet);
        houseInput = (EditText) findViewById(R.id.etHouse);
        flatInput = (EditText) findViewById(R.id.etFlat);
        phoneInput = (EditText) findViewById(R.id.etPhoneNumber);
        contractTimeInput = (EditText)findViewById(R.id.contract_time);

        documentSpinner = (Spinner) findViewById(R.id.document_spinner);

        checkBoxOne = (CheckBox) findViewById(R.id.checkboxOne);
        checkBoxTwo = (CheckBox) findViewById(R.id.checkboxTwo);

        forKyrgyzRadio = (RadioButton) findViewById(R.id.for_kyrgyz);
        forOtherRadio = (RadioButton) findViewById(R.id.for_other);

        frontOneView = (ImageView) findViewById(R.id.frontOne);
        frontTwoView = (ImageView) findViewById(R.id.frontTwo);
        reverseOneView = (ImageView) findViewById(R.id.reverseOne);
        reverseTwoView = (ImageView) findViewById(R.id.reverseTwo);

        confirmButton = (Button) findViewById(R.id.confirm);
        countryNameView = (TextView) findViewById(R.id.country_name_textview);
        countryHolder = (LinearLayout) findViewById(R.id.countrySelectionHolder);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        TextView tv = findViewById(R.id.i_agree);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        frontTwoView.setOnClickListener(this);
        frontOneView.setOnClickListener(this);
        reverseOneView.setOnClickListener(this);
        reverseTwoView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        countryHolder.setOnClickListener(this);
        dateOfIssueInput.setOnClickListener(this);
        dobInput.setOnClickListener(this);
        contractTimeInput.setOnClickListener(this);
        checkBoxTwo.setOnClickListener(this);
        checkBoxOne.setOnClickListener(this);

        forKyrgyzRadio.setOnClickListener(this);
        forOtherRadio.setOnClickListener(this);


        // The spinner's entries come from the DocType array. At upload, the chosen document code
        // is looked up in RegistrationController.docTypeCodes by controller.documentIndex.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.DocType));
        getResources().getStringArray(R.array.DocType);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        documentSpinner.setAdapter(adapter);

        documentSpinner.setOnItemSelectedListener(new x1_2(this,4));

        // Sets the starting state of the two checkboxes and the confirm button. The same call runs
        // again on each checkbox click in onClick.
        controller.updateCheckBoxes(checkBoxOne, checkBoxTwo, confirmButton);
        // The dialog is non-cancelable, so it cannot be dismissed by the user. It is shown in
        // onClick and OnUploadFinished, and dismissed at the start of OnUploadFinished.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        // Reads the SIM's line numbers and preselects the country and the phone number
        try {
            // Any exception while reading the numbers is logged and ignored. lineNumbers then
            // keeps whatever it held before, and the phone field is filled only if that list is
            // non-empty.
            Timber.i("detectLineNumbers");
            // simCountryIso is only assigned below, so this logs the value left in the static
            // field by an earlier run.
            Timber.i(RegistrationController.simCountryIso);
            // lineNumbers is a static field on RegistrationController, so it is shared beyond this
            // activity instance.
            RegistrationController.lineNumbers = TelephonyInfo.getInstance(controller.context).getNumbers();
            Timber.i(String.valueOf(RegistrationController.lineNumbers));
            ArrayList lineNumbers = RegistrationController.lineNumbers;
            if (lineNumbers == null || lineNumbers.size() == 0) {
                Timber.i(">> got null");
            }
        } catch (Exception e) {
            Timber.i(e.getLocalizedMessage());
            e.printStackTrace();
        }
        // The SIM's ISO code is the key into CountryRegistry.countriesByIso.
        RegistrationController.simCountryIso =
                ((TelephonyManager) controller.activityHolder.provide()).getSimCountryIso();
        Country country = (Country) CountryRegistry.countriesByIso.get(RegistrationController.simCountryIso);
        Timber.i("setInitiallInfo " + RegistrationController.simCountryIso);
        // When the SIM code has no entry, the country falls back to the entry keyed "996" in
        // countriesByDialingCode.
        if (country == null) {
            country = (Country) CountryRegistry.countriesByDialingCode.get("996");
        }
        // The preselected country is the form's country until the picker (request 10) changes it.
        controller.selectedCountry = country;
        countryNameView.setText(country.name);
        ArrayList lineNumbers = RegistrationController.lineNumbers;
        if (lineNumbers != null && lineNumbers.size() > 0) {
            // The first SIM number is translated with the country's dialing code, then as many
            // leading characters as the code has are cut off. For example, with dialingCode "996"
            // a result of "996555123456" becomes "555123456".
            String number = PhoneNumberUtil.translateNumber((String) lineNumbers.get(0), Integer.parseInt(country.dialingCode))
                    .substring(country.dialingCode.length());
            phoneInput.setText(number);
            // Puts the cursor after the prefilled digits.
            phoneInput.setSelection(phoneInput.length());
            Timber.i(number);
        }
    }

    /**
     * Dispatches by request code. 10 is the country picker; 50 and 54 are the camera for the front
     * and reverse images; 52 and 56 are the gallery for them. A result code other than RESULT_OK
     * is ignored without a message.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RegistrationController controller = this.controller;
        TextView countryNameView = this.countryNameView;
        ScrollView scrollView = this.scrollView;
        ImageView frontOneView = this.frontOneView;
        ImageView frontTwoView = this.frontTwoView;
        ImageView reverseOneView = this.reverseOneView;
        ImageView reverseTwoView = this.reverseTwoView;
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                Country country = (Country) data.getParcelableExtra("KEY_COUNTRY");
                if (country != null) {
                    controller.selectedCountry = country;
                    countryNameView.setText(country.name);
                }
            }
        } else {
            Context messageContext = controller.context;
            Context context = controller.context;
            if (requestCode == 50) {
                if (resultCode == Activity.RESULT_OK) {
                    // With no cameraUri there is nowhere to store the photo, so only the error
                    // toast is shown.
                    if (controller.cameraUri != null) {
                        try {
                            // The camera returns a bitmap in the "data" extra. It is written as
                            // JPEG at quality 90 into cameraUri, and try-with-resources closes the
                            // stream even if compress throws.
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            Uri cameraUri = controller.cameraUri;
                            try (OutputStream out = context.getContentResolver().openOutputStream(cameraUri)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            }
                            // frontImageUri is set only after the write succeeds. Any exception
                            // above leaves the earlier front image in place and shows the error
                            // toast instead.
                            controller.frontImageUri = controller.cameraUri;
                            // The large offset scrolls the form to its end. The preview is then
                            // posted to the main looper, so it runs after this callback returns.
                            // The camera branch passes frontOneView first with argument 0, and the
                            // gallery branch passes the views swapped with argument 1.
                            scrollView.smoothScrollBy(0, 9999999);
                            (new Handler(Looper.getMainLooper())).post((Runnable) (new ImagePreviewTask(controller, frontOneView, frontTwoView, 0)));
                        } catch (Exception e) {
                            Timber.w(e);
                            I.toast(messageContext.getString(R.string.error_no_image_selected));
                        }
                    } else {
                        I.toast(messageContext.getString(R.string.error_no_image_selected));
                    }
                }
            } else {
                if (requestCode == 52) {
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                        Uri front = data.getData();
                        if (front != null) {
                            controller.frontImageUri = front;
                            (new Handler(Looper.getMainLooper())).post((Runnable) (new ImagePreviewTask(controller, frontTwoView, frontOneView, 1)));
                        } else {
                            I.toast(messageContext.getString(R.string.error_no_image_selected));
                        }
                    }
                } else {
                    if (requestCode == 54) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (controller.cameraUri != null) {
                                try {
                                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                                    Uri cameraUri = controller.cameraUri;
                                    try (OutputStream out = context.getContentResolver().openOutputStream(cameraUri)) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                    }
                                    // The reverse image follows the same order as the front one:
                                    // the file is written first, then reverseImageUri is set.
                                    controller.reverseImageUri = controller.cameraUri;
                                    // Unlike the front image, the reverse camera preview uses
                                    // ReverseImageTask, which also receives scrollView.
                                    scrollView.smoothScrollBy(0, 999999);
                                    (new Handler(Looper.getMainLooper())).post((Runnable) (new ReverseImageTask(controller, reverseOneView, reverseTwoView, scrollView, 14)));
                                } catch (Exception e) {
                                    Timber.w(e);
                                    I.toast(messageContext.getString(R.string.error_no_image_selected));
                                }
                            } else {
                                I.toast(messageContext.getString(R.string.error_no_image_selected));
                            }
                        }
                    } else {
                        // The reverse gallery result is used only when the code, the result and
                        // the data all pass. Any other request code is dropped without action.
                        if (requestCode == 56 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                            Uri rev = data.getData();
                            if (rev != null) {
                                // The reverse gallery preview passes reverseTwoView first with
                                // argument 2.
                                controller.reverseImageUri = rev;
                                (new Handler(Looper.getMainLooper())).post((Runnable) (new ImagePreviewTask(controller, reverseTwoView, reverseOneView, 2)));
                            } else {
                                I.toast(messageContext.getString(R.string.error_no_image_selected));
                            }
                        }
                    }
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        RegistrationController controller = this.controller;
        EditText nameInput = this.nameInput;
        EditText dateOfIssueInput = this.dateOfIssueInput;
        EditText issuedDocInput = this.issuedDocInput;
        EditText dobInput = this.dobInput;
        EditText codeInput = this.codeInput;
        EditText regionInput = this.regionInput;
        EditText districtInput = this.districtInput;
        EditText cityInput = this.cityInput;
        EditText streetInput = this.streetInput;
        EditText houseInput = this.houseInput;
        EditText flatInput = this.flatInput;
        EditText phoneInput = this.phoneInput;
        EditText contractTimeInput = this.contractTimeInput;
        EditText docNumberInput = this.docNumberInput;
        CompoundButton forKyrgyzRadio = this.forKyrgyzRadio;
        CompoundButton forOtherRadio = this.forOtherRadio;
        CheckBox checkBoxOne = this.checkBoxOne;
        CheckBox checkBoxTwo = this.checkBoxTwo;
        Dialog progressDialog = this.progressDialog;
        Button confirmButton = this.confirmButton;
        // Every listener set in onCreate lands here, and the view id selects the action.
        int id = v.getId();
        Context context = controller.context;
        ActivityHolder host = controller.activityHolder;
        if (id == R.id.confirm) {
            // Confirm copies the text fields into controller first, so the check below reads
            // controller rather than the views.
            controller.name = StringUtils.getText((EditText) nameInput);
            controller.docNumber = StringUtils.getText((EditText) docNumberInput);
            controller.issuedDoc = StringUtils.getText((EditText) issuedDocInput);
            controller.code = StringUtils.getText((EditText) codeInput);
            controller.region = StringUtils.getText((EditText) regionInput);
            controller.district = StringUtils.getText((EditText) districtInput);
            controller.city = StringUtils.getText((EditText) cityInput);
            controller.street = StringUtils.getText((EditText) streetInput);
            controller.house = StringUtils.getText((EditText) houseInput);
            controller.flat = StringUtils.getText((EditText) flatInput);
            controller.phone = StringUtils.getText((EditText) phoneInput);
            // Citizenship changes only when exactly one radio is checked. Otherwise
            // controller.citizenship keeps its earlier value, which may be empty and then fails
            // the check.
            if (forKyrgyzRadio.isChecked() && !forOtherRadio.isChecked()) {
                controller.citizenship = "CITIZENKG";
            } else if (!forKyrgyzRadio.isChecked() && forOtherRadio.isChecked()) {
                controller.citizenship = "FOREIGN";
            }

            // complete becomes 1 only if the check below passes. contractTime, dateOfIssue and
            // dateOfBirth are read from controller, not from their EditTexts. The date listeners
            // created further down are handed controller together with their input.
            int complete = 0;
            // Every field is required, including flat, a country (preselected or picked), and a
            // front image. code needs at least two characters. The reverse image is optional.
            if (!TextUtils.isEmpty(controller.name) && !TextUtils.isEmpty(controller.citizenship) && !TextUtils.isEmpty(controller.docNumber) && !TextUtils.isEmpty(controller.issuedDoc) && !TextUtils.isEmpty(controller.code) && controller.code.length() > 1 && controller.selectedCountry != null && !TextUtils.isEmpty(controller.region) && !TextUtils.isEmpty(controller.district) && !TextUtils.isEmpty(controller.city) && !TextUtils.isEmpty(controller.street) && !TextUtils.isEmpty(controller.house) && !TextUtils.isEmpty(controller.flat) && !TextUtils.isEmpty(controller.phone) && !TextUtils.isEmpty(controller.contractTime) && !TextUtils.isEmpty(controller.dateOfIssue) && !TextUtils.isEmpty(controller.dateOfBirth) && controller.frontImageUri != null) {
                complete = 1;
            }

            if (complete != 0) {
                String aadhaarCardPicturePath;
                String panCardPicturePath;
                // The reverse path stays null if getPathFromUri throws URISyntaxException.
                panCardPicturePath = null;
                if (controller.frontImageUri.toString().contains("content://")) {
                    try {
                        // keeps the URISyntaxException handler reachable for the compiler
                        if (false) {
                            throw (URISyntaxException) null;
                        }
                        aadhaarCardPicturePath = RegistrationController.getPathFromUri(context, controller.frontImageUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        aadhaarCardPicturePath = null;
                    }
                } else {
                    aadhaarCardPicturePath = controller.frontImageUri.getPath();
                }

                // Without a reverse image, an empty string is sent as its path.
                if (controller.reverseImageUri == null) {
                    panCardPicturePath = "";
                } else if (controller.reverseImageUri.toString().contains("content://")) {
                    try {
                        // keeps the URISyntaxException handler reachable for the compiler
                        if (false) {
                            throw (URISyntaxException) null;
                        }
                        panCardPicturePath = RegistrationController.getPathFromUri(context, controller.reverseImageUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    panCardPicturePath = controller.reverseImageUri.getPath();
                }

                // The upload starts only while the dialog is not showing. The dialog stays up
                // until OnUploadFinished, which blocks a second submit during that time.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    VirtualNumberAPI api = new VirtualNumberAPI(context);
                    // The endpoint is DialerService.billingUrl followed by
                    // "/RegistrateNewSubscriberForOut.do". OnUploadFinished uses the same URL for
                    // its lookup.
                    String url = StringUtils.buildUrl(new StringBuilder(), DialerService.billingUrl, "/RegistrateNewSubscriberForOut.do");

                    String fullName = controller.name;

                    // The account credentials come from the stored preferences, not from the form.
                    String username = PreferenceDataManager.getUserName();

                    String password = PreferenceDataManager.getUserPassword();

                    // The stored user name serves as the contract number and, trimmed, as the auth
                    // token.
                    String contractNumber = PreferenceDataManager.getUserName();
                    String authToken = PreferenceDataManager.getUserName().trim();
                    String citizenship = controller.citizenship;
                    // An index outside docTypeCodes throws here, before anything is sent.
                    String docType=RegistrationController.docTypeCodes[controller.documentIndex];
                    String docNumber= controller.docNumber;
                    String contractTime=controller.contractTime;
                    String issuedDoc=controller.issuedDoc;
                    String dateOfIssue=controller.dateOfIssue;
                    String code= controller.code;
                    // The country is sent by its name.
                    String country=controller.selectedCountry.name;
                    String region=controller.region;
                    String district=controller.district;
                    String city=controller.city;
                    String street=controller.street;
                    String house=controller.house;
                    String flat=controller.flat;
                    String phone=controller.phone;

                    // The listener is controller.context, cast to FileUploadListener. A context of
                    // another type throws ClassCastException here.
                    VirtualNumberAPI.FileUploadListener uploadListener=(VirtualNumberAPI.FileUploadListener) context;
                    String s_code=null;
                    String request_num = "2";
                    api.uploadInfos(url,fullName,username,password,contractNumber,
                            authToken,citizenship,docType,docNumber,contractTime,
                            issuedDoc, dateOfIssue,
                            code, country, region, district, city,
                            street, house, flat, phone,
                            aadhaarCardPicturePath,
                            panCardPicturePath,
                            uploadListener,
                            s_code, request_num);


                    // The dialog is shown once uploadInfos has been called, and OnUploadFinished
                    // dismisses it.
                    progressDialog.show();
                }
            } else {
                // An incomplete form only shows a toast, and nothing is sent.
                String warningMsg = context.getString(R.string.please_fill_out_all_the_fields);
                Toast.makeText((VirtualNumberRegistrationActivity) host.activity, warningMsg, Toast.LENGTH_SHORT).show();

            }
        } else if (id == R.id.countrySelectionHolder) {
            // Request code 10 brings the chosen country back to onActivityResult.
            Intent intent = new Intent(context, CountrySelectionActivity.class);
            ((VirtualNumberRegistrationActivity) host.activity).startActivityForResult(intent, 10);
        } else if (id == R.id.etDateOfIssuedDoc) {
            // Each click builds a new picker that starts at the current date.
            e3_2 dateOfIssueListener = new e3_2(controller, dateOfIssueInput, 28);
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dateRangePickerDialog = new DatePickerDialog();
            dateRangePickerDialog.initialize(dateOfIssueListener, calendar);
            dateRangePickerDialog.show(((VirtualNumberRegistrationActivity) host.activity).getSupportFragmentManager(),"DatePickerDialog");

        } else if (id == R.id.etDOB) {
            // Each click builds a new date-of-birth picker at the current date. Its listener gets
            // controller and dobInput.
            DobDateListener dobListener = new DobDateListener(controller, dobInput);
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dobPickerDialog = new DatePickerDialog();
            dobPickerDialog.initialize(dobListener, calendar);
            dobPickerDialog.show(((VirtualNumberRegistrationActivity) host.activity).getSupportFragmentManager(), "Datepickerdialog");
        } else if (id == R.id.contract_time) {
            // Each click builds a new contract-time picker at the current date. Its listener gets
            // controller and contractTimeInput.
            ContractDateListener contractListener = new ContractDateListener(controller, contractTimeInput);
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog contractPickerDialog = new DatePickerDialog();
            contractPickerDialog.initialize(contractListener, calendar);
            contractPickerDialog.show(((VirtualNumberRegistrationActivity) host.activity).getSupportFragmentManager(), "Datepickerdialog");
        } else if (id != R.id.for_kyrgyz && id != R.id.for_other) {
            // Both checkboxes make the same call with both boxes, so the button state depends on
            // the pair and not on which box was clicked.
            if (id == R.id.checkboxOne) {
                controller.updateCheckBoxes(checkBoxOne, checkBoxTwo, confirmButton);
            } else if (id == R.id.checkboxTwo) {
                controller.updateCheckBoxes(checkBoxOne, checkBoxTwo, confirmButton);
            } else if (id == R.id.frontOne) {
                // The request codes 50, 52, 54 and 56 must match the branches in onActivityResult,
                // or the image is never stored.
                controller.openCameraForImage(50);
            } else if (id == R.id.frontTwo) {
                controller.pickImageFromGallery(52);
            } else if (id == R.id.reverseOne) {
                controller.openCameraForImage(54);
            } else if (id == R.id.reverseTwo) {
                controller.pickImageFromGallery(56);
            }
        }
    }


    /**
     * Receives the end of the upload started in onClick. A non-empty stored request code takes
     * priority over the successful flag.
     */
    @Override
    public final void OnUploadFinished(boolean successful) {
        RegistrationController controller = this.controller;
        ProgressDialog progressDialog = this.progressDialog;
        // The dialog is dismissed first, so each branch starts from a closed dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // The stored request code's length decides between a follow-up lookup and finishing on
        // this result.
        int requestCodeLength = PreferenceDataManager.getRequestCodeForSalamNumber().length();
        Context context = controller.context;
        if (requestCodeLength > 0) {

            // The dialog is shown again for the lookup, and SalamNumberCallback receives it.
            if (progressDialog != null) {
                progressDialog.show();
            }
            SalamNumberCallback callback = new SalamNumberCallback(controller, (Dialog) progressDialog);
            // An already activated number skips the network call and reports false to the callback
            // at once.
            if (PreferenceDataManager.getVirtualNumberActivated()) {
                callback.OnUploadFinished(false);
            } else {
                String requestCodeForSalamNumber = PreferenceDataManager.getRequestCodeForSalamNumber();
                // The code is read again here, and an empty value also reports false without a
                // call.
                if (TextUtils.isEmpty(requestCodeForSalamNumber)) {
                    callback.OnUploadFinished(false);
                } else {
                    // The lookup posts the stored request code to the same billing URL used for
                    // the upload.
                    new VirtualNumberAPI(context)
                            .getSalaamONumber(StringUtils.buildUrl(new StringBuilder(), DialerService.billingUrl,
                            "/RegistrateNewSubscriberForOut.do"), requestCodeForSalamNumber, callback, null);
                }
            }
        } else {
            ActivityHolder host = controller.activityHolder;

            if (successful) {

                // finish removes the form, so going back from the success screen does not return
                // to it.
                Intent intent = new Intent(context, RegitrationSuccessfulActivity.class);
                ((VirtualNumberRegistrationActivity) host.activity).startActivity(intent);
                ((VirtualNumberRegistrationActivity) host.activity).finish();

            } else {
                // A failed upload with no stored request code only shows this toast, and the form
                // stays open for another attempt.
                String failedMsg = context.getString(R.string.request_for_salam_number_failed);
                Toast.makeText((VirtualNumberRegistrationActivity) host.activity, failedMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
