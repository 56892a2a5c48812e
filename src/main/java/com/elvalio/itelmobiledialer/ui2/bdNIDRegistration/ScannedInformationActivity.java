/*
 * Shows the data read from a scanned national ID, loaded from preferences, for the user to review
 * before the photo step. onCreate must set up the toolbar and bind the fields before filling them,
 * because setInfo writes into those views. Loading also copies the applicant's English name into
 * the stored full name, which the photo step later reads for its profile update. Every way out
 * finishes this screen: forward to ProfileActivity, or back to the ID scanner through the back
 * key, the toolbar or the previous control.
 */
package com.elvalio.itelmobiledialer.ui2.bdNIDRegistration;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.q_2;
import androidx.appcompat.widget.Toolbar;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDActivity;

public class ScannedInformationActivity extends q_2 {
    private static final String TAG = "ScannedInformation";

    private EditText nidNumberET;
    private EditText dateOfBirthET;
    private EditText nameET;
    private EditText nameEnglishET;
    private EditText fatherNameET;
    private EditText motherNameET;
    private EditText permanentAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_information);

        toolbarSetup();
        initViews();
        setInfo();
    }

    private void initViews() {
        nidNumberET = findViewById(R.id.nidNumber);
        dateOfBirthET = findViewById(R.id.dob);
        nameEnglishET = findViewById(R.id.name_english);
        nameET = findViewById(R.id.name);
        fatherNameET = findViewById(R.id.father);
        motherNameET = findViewById(R.id.mother);
        permanentAddress = findViewById(R.id.permanent_address);
    }

    private void setInfo() {
        nidNumberET.setText(PreferenceDataManager.getNIDDigits());
        nameEnglishET.setText(PreferenceDataManager.getNIDApplicantName());
        // Side effect of display: the stored full name is overwritten with the scanned English
        // name each time this screen opens, and later edits in these fields are never read back.
        PreferenceDataManager.setFullName(PreferenceDataManager.getNIDApplicantName());
        nameET.setText(PreferenceDataManager.getNIDApplicantNameBangla());
        fatherNameET.setText(PreferenceDataManager.getNIDApplicantFatherName());
        motherNameET.setText(PreferenceDataManager.getNIDApplicantMotherName());
        // Shown as the stored text, which is the same string ProfileActivity later parses as
        // yyyy-MM-dd.
        dateOfBirthET.setText(PreferenceDataManager.getUserDOBStr());
        permanentAddress.setText(PreferenceDataManager.getNIDPermanentAddress());
    }

    public void gotoProfile(View view) {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
        // Finishing here means the photo step's back route creates a new instance of this screen
        // rather than returning to this one.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates to the scanner; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, ScanNIDActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void gotoPreviousActivity(View view) {
        Intent intent = new Intent(this, ScanNIDActivity.class);
        startActivity(intent);
        finish();
    }

    public void toolbarSetup() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The title goes into a custom text view inside the toolbar layout rather than through the
        // action bar title.
        ViewGroup customToolBar = toolbar
                .findViewById(R.id.customToolBar);
        TextView tvTitle = customToolBar.findViewById(R.id.tvTitle);

        tvTitle.setText(R.string.scanned_info_title);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.a actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.r(true);
            actionBar.o(true);
            actionBar.q();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including home, goes back to the scanner; gotoPreviousActivity does not
        // use the view passed to it.
        gotoPreviousActivity(item.getActionView());
        return true;
    }
}
