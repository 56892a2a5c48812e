/*
 * Drives the mobile top-up screen from its country spinner and Next button, sharing state through
 * the activity's connector and selected operator index and through the view model's LiveData.
 * Choosing a country records its index, hides the operator and amount sections and shows loading.
 * Then, on the executor, it connects if needed and sends the operator list request over the
 * connector's socket. Next checks for a number and visible amounts before opening the confirmation
 * screen with the chosen indexes.
 */
package mobiletopup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.api.topup.NameID;
import com.solnetro.base.data.api.topup.TopUpEngine;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpActivity;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

import freemarker.core.y3_2;

/**
 * The mobile top-up screen's actions: a chosen country asks the server for its operators, and
 * Next opens the confirmation of the number, operator and amount (request 12322, which closes
 * this screen when the top-up is done).
 */
public final class MobileTopUpClickHandler implements AdapterView.OnItemSelectedListener {

    public static final int CONFIRM_REQUEST = 12322;

    private final MobileTopUpActivity activity;
    private final MobileTopUpViewModel viewModel;

    public MobileTopUpClickHandler(MobileTopUpActivity activity, MobileTopUpViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public MobileTopUpActivity getActivity() {
        return activity;
    }

    /** A country was chosen. */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Connector connector = activity.connector;
        // A selection made before the country list has loaded, or past its end, is ignored and
        // leaves the earlier state untouched.
        if (connector == null || connector.countryListResponse == null
                || connector.countryListResponse.getCountryList() == null
                || position >= connector.countryListResponse.getCountryList().size()) {
            return;
        }
        viewModel.countryIndex = position;
        viewModel.operatorsVisible.setValue(false);
        viewModel.amountsVisible.setValue(false);
        viewModel.loading.setValue(true);
        NameID country = connector.countryListResponse.getCountryList().get(position);
        // Network work runs off the main thread. A failed connection clears loading and shows the
        // not-connected message, both on the UI thread.
        Executor.ex(() -> {
            if (!connector.isConnected()) {
                connector.createConnection();
            }
            if (connector.isConnected()) {
                TopUpEngine.sendOperatorListRequest(connector.socket, country.getId(), Connector.userID,
                        y3_2.f(connector.countryListResponse.getPassword(), Connector.userID, Connector.password));
            } else {
                activity.runOnUiThread(() -> viewModel.loading.setValue(false));
                activity.runOnUiThread(new TopUpUiTask(activity, TopUpUiTask.NOT_CONNECTED));
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Next: the number and an amount are needed. */
    public void onNextClick(View view) {
        String mobile = viewModel.mobileNumber.getValue();
        // Next needs a non-blank number and the amount section shown; an amountsVisible of false
        // or null both count as not shown.
        if (mobile == null || mobile.trim().isEmpty() || !Boolean.TRUE.equals(viewModel.amountsVisible.getValue())) {
            ToastHelper.toast(activity.getString(R.string.enter_number_and_amount));
            return;
        }
        Intent intent = new Intent(activity, ConfirmTopUpActivity.class);
        intent.putExtra("mobile", mobile.trim());
        intent.putExtra("country_index", viewModel.countryIndex);
        // The service index is always sent as 0, while the operator comes from the activity's
        // selected index.
        intent.putExtra("service_index", 0);
        intent.putExtra("opeartor_index", activity.selectedIndex);
        activity.startActivityForResult(intent, CONFIRM_REQUEST);
    }
}
