/*
 * Shows a registered-information form where the address field can be unlocked for editing and a
 * gender can be chosen. Choosing a gender swaps the lower continue button for the upper one, and
 * continuing opens a full-screen processing dialog. The toolbar supplies its own title view and an
 * up button that only finishes the activity. Two more dialogs report registration failure or
 * success and only dismiss themselves.
 */
package com.elvalio.itelmobiledialer.ui2.bdNIDRegistration;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nurutalk.app.R;

public class RegisteredInfoActivity extends AppCompatActivity {
    EditText address;
    RadioGroup gender;
    TextView btnDown, btnUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_info);

        address = findViewById(R.id.address);
        gender = findViewById(R.id.tvGender);
        btnDown = findViewById(R.id.continue_btn_down);
        btnUp = findViewById(R.id.continue_btn_up);

        toolbarSetup();
        checkRadioButton();
    }

    /**
     * The title goes into the custom toolbar TextView, and the built-in action bar title is hidden
     * so only one title shows. The home button enabled here is handled in onOptionsItemSelected.
     */
    public void toolbarSetup() {

        Toolbar toolbar = findViewById(R.id.toolbar);

        ViewGroup customToolBar = toolbar
                .findViewById(R.id.customToolBar);
        TextView tvTitle = customToolBar.findViewById(R.id.tvTitle);

        tvTitle.setText("Registered Info");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones that do nothing.
        return true;
    }

    public void processInfo(View view) {
        processingAlert();
    }

    /**
     * Only enables the field; nothing in this class disables it again.
     */
    public void editAddress(View view) {
        address.setEnabled(true);
    }

    public void processingAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertStyleRegistration);
        View layout = getLayoutInflater().inflate(R.layout.fullscreen_alert, null);
        builder.setView(layout);
        Dialog alertDialog = builder.create();

        // A transparent window background means only the inflated layout's own shape is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    public void validationFailedAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertStyleRegistration);
        // Not cancelable, so back or a tap outside cannot close it; the button is the only way
        // out.
        builder.setCancelable(false);
        builder.setTitle(R.string.failed_reg);
        builder.setMessage(R.string.failed_reg_2);
        builder.setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = builder.create();
        // The background is set on the built dialog's window after create and before show.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
        alertDialog.show();
    }

    public void validationSuccessAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertStyleRegistration);
        builder.setCancelable(false);
        builder.setTitle(R.string.successful_reg);
        builder.setMessage(R.string.successful_reg_2);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
        alertDialog.show();
    }

    /**
     * RadioGroup reports -1 when the selection is cleared. So with no choice the lower button
     * shows, and with any choice the upper one shows. The listener fires only on changes, so the
     * starting visibility comes from the layout.
     */
    public void checkRadioButton(){
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            public void onCheckedChanged(RadioGroup group, int checkedId){
                if(checkedId == -1){
                    btnDown.setVisibility(View.VISIBLE);
                    btnUp.setVisibility(View.GONE);
                }else{
                    btnUp.setVisibility(View.VISIBLE);
                    btnDown.setVisibility(View.GONE);
                }
            }
        });
    }
}
