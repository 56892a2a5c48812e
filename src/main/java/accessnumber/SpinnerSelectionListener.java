package accessnumber;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.ui2.accessNumberCallerId.AccessNumberSettingActivity;

/**
 * The country (0), state (1), city (2) and number (3) spinners of the access number screen: a
 * country, state or city picked rebuilds the list below it; a number picked goes into the field
 * that Save stores.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private final AccessNumberSettingActivity activity;
    private final int spinner;

    public SpinnerSelectionListener(AccessNumberSettingActivity activity, int spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (spinner) {
            case 0:
                activity.countryListSelectedIndex = position;
                activity.updateStateSpinner();
                break;
            case 1:
                activity.stateListSelectedIndex = position;
                activity.updateCitySpinner();
                break;
            case 2:
                activity.cityListSelectedIndex = position;
                activity.updateNumberSpinner();
                break;
            default:
                String number = activity.numberList.get(position);
                activity.binding.etAccessNumber.setText(number);
                activity.binding.etAccessNumber.setSelection(number.length());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
