package datepicker;

import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dateinput.DobDateListener;
import registration.RegistrationController;

/** The contract's end picked on the registration form: kept for the upload and shown in its field. */
public final class ContractDateListener implements DatePickerDialog.OnDateSetListener {
    private final RegistrationController controller;
    private final EditText input;

    public ContractDateListener(RegistrationController controller, EditText input) {
        this.controller = controller;
        this.input = input;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        controller.contractTime = DobDateListener.format(year, monthOfYear, dayOfMonth);
        input.setText(controller.contractTime);
    }
}
