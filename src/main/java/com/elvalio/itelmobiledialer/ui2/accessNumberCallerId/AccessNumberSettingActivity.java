/*
 * Lets the user choose or type an access number and save it. Provisioned access numbers are parsed
 * on resume, and the saved number picks the starting entries of four cascading spinners: country,
 * then state, then city, then number. Each update method filters the parsed list by the selections
 * above it and rebuilds the next spinner, so the methods must run in that order with valid
 * indexes. The layout's save action strips non-digits and writes the result to preferences.
 */
package com.elvalio.itelmobiledialer.ui2.accessNumberCallerId;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.accessNumberCallerId.AccessNumber;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.GuiType;

import accessnumber.SpinnerSelectionListener;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import timber.log.Timber;

import databinding.AccessNumberSettingBinding;

public class AccessNumberSettingActivity extends BaseActivity {
    /**
     * The parsed entry matching the saved number, or one built from the saved number alone when no
     * provisioned entry matches; its fields seed the spinner indexes.
     */
    public AccessNumber selectedAccessNumber;
    /**
     * Parsed provisioning entries; the country, state, city and number lists are all derived from
     * this.
     */
    public final ArrayList<AccessNumber> accessNumbers;
    /**
     * Rebuilt by the update methods. Each holds distinct values, so the same city under several
     * numbers appears once.
     */
    public ArrayList<String> stateNames, cityNames, numberList;
    /**
     * Positions in countryList, stateNames and cityNames; the update methods read them without
     * bounds checks.
     */
    public int countryListSelectedIndex, stateListSelectedIndex, cityListSelectedIndex;
    public AccessNumberSettingBinding binding;
    public ArrayList<String> countryList;

    public AccessNumberSettingActivity() {
        selectedAccessNumber = null;
        accessNumbers = new ArrayList<>();
    }

    /**
     * Finds the first position of searchUnit in unitArrayList, returning 0 when absent so a
     * spinner always has a valid selection. With ["A","B"], "B" gives 1. "C" runs i to 2, which
     * equals the size, and yields 0. An empty list also yields 0. searchUnit must be non-null
     * whenever the list is non-empty.
     */
    public static int indexOfValue(String searchUnit, ArrayList<String> unitArrayList) {
        int i;
        Iterator iterator = unitArrayList.iterator();
        for (i = 0; iterator.hasNext(); i++) {
            if (searchUnit.equals((String) iterator.next())) {
                break;
            }
        }
        if (i == unitArrayList.size()) return 0;
        else return i;
    }

    /**
     * Collects the distinct states of the selected country, compared ignoring case, into
     * stateNames and the state spinner. With no countries the spinner gets an empty list.
     * countryListSelectedIndex must be inside countryList.
     */
    public final void updateStateSpinner() {
        if (countryList != null && countryList.size() > 0) {
            HashSet<String> tempStateNames = new HashSet<>();
            String countrySelected = countryList.get(countryListSelectedIndex);
            for (AccessNumber accessNumber : accessNumbers) {
                if (countrySelected.equalsIgnoreCase(accessNumber.country)) {
                    tempStateNames.add(accessNumber.state);
                }
            }

            // The order follows HashSet iteration and is not sorted, unlike the country list.
            stateNames = new ArrayList<>(tempStateNames);
            ArrayAdapter<String> stateNameAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, stateNames);
            binding.spinnerState.setAdapter(stateNameAdapter);
        } else {
            stateNames = new ArrayList<>();
            ArrayAdapter<String> stateNameAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, stateNames);
            binding.spinnerState.setAdapter(stateNameAdapter);
        }
        // The first state is selected after each rebuild; onResume then overrides this with the
        // saved entry's state.
        binding.spinnerState.setSelection(0);
    }

    /**
     * With no states the spinner gets an empty list. Otherwise stateNames and countryList must
     * contain their selected indexes. Cities are kept only where both state and country match,
     * ignoring case.
     */
    public final void updateCitySpinner() {
        if (stateNames.isEmpty()) {
            cityNames = new ArrayList<>();
            binding.spinnerCity.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, cityNames));
            return;
        }
        // The set drops cities that several access numbers share.
        HashSet<String> tempCityNames = new HashSet<>();
        String stateSelected = stateNames.get(stateListSelectedIndex);
        String countrySelected = countryList.get(countryListSelectedIndex);
        for (AccessNumber accessNumber : accessNumbers) {
            if (stateSelected.equalsIgnoreCase(accessNumber.state)) {
                if(countrySelected.equalsIgnoreCase(accessNumber.country)) {
                    tempCityNames.add(accessNumber.city);
                }
            }
        }

        cityNames = new ArrayList<>(tempCityNames);
        ArrayAdapter<String> cityNameAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_dropdown_item, cityNames);
        binding.spinnerCity.setAdapter(cityNameAdapter);
        // The first city is selected after each rebuild; onResume then overrides this with the
        // saved entry's city.
        binding.spinnerCity.setSelection(0);
    }

    /**
     * With no cities the spinner gets an empty list. Otherwise the country, state and city lists
     * must all contain their selected indexes, because they are read even in Vertex mode. Vertex
     * mode lists every number regardless of location.
     */
    public final void updateNumberSpinner() {
        if (cityNames.isEmpty()) {
            numberList = new ArrayList<>();
            binding.spinnerNumber.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, numberList));
            return;
        }
        HashSet<String> tempNumbers = new HashSet<>();
        String countrySelected = countryList.get(countryListSelectedIndex);
        String stateSelected = stateNames.get(stateListSelectedIndex);
        String citySelected = cityNames.get(cityListSelectedIndex);
        for (AccessNumber accessNumber : accessNumbers) {
            // Vertex mode hides the location layout in onCreate, so here every number is listed
            // whatever is selected above.
            if (AppConfig.guiType == GuiType.Vertex) {
                tempNumbers.add(accessNumber.number);
            } else {
                if (citySelected.equalsIgnoreCase(accessNumber.city)) {
                    if (stateSelected.equalsIgnoreCase(accessNumber.state)) {
                        if(countrySelected.equalsIgnoreCase(accessNumber.country)) {
                            tempNumbers.add(accessNumber.number);
                        }
                    }
                }
            }
        }

        // Unlike the state and city spinners, no selection is set here; onResume picks it with
        // indexOfValue.
        numberList = new ArrayList<>(tempNumbers);
        ArrayAdapter<String> numberAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, numberList);
        binding.spinnerNumber.setAdapter(numberAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_access_number_setting);

        TitleBar.setUp(this, getString(R.string.accessNumber), true);

        // Tints each spinner's background black; SRC_ATOP keeps the background's shape and
        // recolours its visible pixels.
        binding.spinnerNumber.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        binding.spinnerCountry.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        binding.spinnerState.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        binding.spinnerCity.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        GuiType guiType = AppConfig.guiType;
        // Vertex hides the location spinners and Base shows them; any other gui type keeps the
        // layout's own visibility.
        if (guiType == GuiType.Vertex) {
            binding.layoutLocation.setVisibility(View.GONE);
        } else if (guiType == GuiType.Base) {
            binding.layoutLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rejects blank input, then keeps only digits: "+1 (555) 010" becomes "1555010", while "abc"
     * becomes empty and is rejected as invalid. A valid number is saved under "access" and the
     * screen closes.
     */
    public void saveAccessNumberToPreference(View view) {
        String givenAccessNumber = binding.etAccessNumber.getText().toString();
        if (TextUtils.isEmpty(givenAccessNumber)) {
            I.toast(getString(R.string.accessNumberCannotBeEmpty));
            return;
        }
        givenAccessNumber = givenAccessNumber.replaceAll("[^\\d]", "");
        if (TextUtils.isEmpty(givenAccessNumber)) {
            I.toast(getString(R.string.invalidAccessNumber));
            return;
        }
        // onResume reads this same "access" key to preselect the number.
        PreferenceDataManager.quickPut("access", givenAccessNumber);
        I.toast(getString(R.string.saved));
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the screen. Every item, handled or not, is reported as consumed by
        // returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each raw provisioning string is logged and parsed into an entry appended to
        // accessNumbers.
        Iterator<String> iterator = SIPProvider.getProvisioningInfo().rawAccessNumber.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            Timber.i(str);
            accessNumbers.add(AccessNumber.get(str));
        }

        String previousAccessNumber = PreferenceDataManager.quickGet("access", "");
        Iterator iterator2 = accessNumbers.iterator();
        int i;
        // Stops at the first entry whose number equals the saved one without counting it, so i is
        // that entry's index, or the list size when none matches.
        for (i = 0; iterator2.hasNext() && !previousAccessNumber.equals(((AccessNumber) iterator2.next()).number); i++) ;
        if (i < accessNumbers.size()) {
            selectedAccessNumber = accessNumbers.get(i);
        } else {
            // No provisioned entry matches, so an entry is parsed from the saved number plus a
            // fixed suffix; its text still fills the input field.
            selectedAccessNumber = AccessNumber.get(new StringBuilder().append(previousAccessNumber).append(";;").append(0).toString());
        }

        binding.etAccessNumber.setText(selectedAccessNumber.number);
        binding.etAccessNumber.setSelection(binding.etAccessNumber.length());

        // The set removes duplicate countries, and sorting gives the spinner alphabetical order.
        HashSet<String> tempCountryList = new HashSet<>();
        for (AccessNumber accessNumber : accessNumbers) {
            tempCountryList.add(accessNumber.country);
        }
        countryList = new ArrayList<>(tempCountryList);
        Collections.sort(countryList);
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, countryList);
        binding.spinnerCountry.setAdapter(countryAdapter);

        // The cascade must run in this order: each index is found in the list the previous update
        // just built, and each update reads the indexes set before it.
        countryListSelectedIndex = indexOfValue(selectedAccessNumber.country, countryList);
        binding.spinnerCountry.setSelection(countryListSelectedIndex);
        updateStateSpinner();

        stateListSelectedIndex = indexOfValue(selectedAccessNumber.state, stateNames);
        binding.spinnerState.setSelection(stateListSelectedIndex);
        updateCitySpinner();

        cityListSelectedIndex = indexOfValue(selectedAccessNumber.city, cityNames);
        binding.spinnerCity.setSelection(cityListSelectedIndex);
        updateNumberSpinner();

        int numberListSelectedIndex = indexOfValue(selectedAccessNumber.number, numberList);
        binding.spinnerNumber.setSelection(numberListSelectedIndex);

        // Schedules an action on the number spinner's message queue to run 500 ms later.
        binding.spinnerNumber.postDelayed(new com.elvalio.itelmobiledialer.ui.activity.sign_up_login.DelayedAction(this, 6), 500);

        // Selection listeners are attached only after the cascade has set the indexes from the
        // saved entry.
        binding.spinnerCountry.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        binding.spinnerState.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        binding.spinnerCity.setOnItemSelectedListener(new SpinnerSelectionListener(this, 2));
        binding.spinnerNumber.setOnItemSelectedListener(new SpinnerSelectionListener(this, 3));
    }
}
