/*
 * The constructor finds the views, gives both spinners empty string adapters, wires the three
 * quick-amount buttons and copies each edit of the number field into the view model. setViewModel
 * marks the binding dirty and requests a rebind, while setClickHandler attaches its listeners at
 * once. executeBindings registers the six live data and pushes their values into the progress, the
 * two layouts, the amount text and the spinners' adapters. Typed numbers flow out through
 * viewModel.mobileNumber; state flows back through the observed live data, and each change marks
 * the binding dirty for the next pass.
 */
package databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

import java.util.ArrayList;
import java.util.List;

import mobiletopup.MobileTopUpClickHandler;
import mobiletopup.MobileTopUpViewModel;
import mobiletopup.OperatorSelectedListener;

/**
 * Binding for the mobile top-up screen (activity_mobile_top_up): the number field, the country and
 * operator choices, the amount with its quick-amount buttons, the progress and Next. Live data
 * slots: 0 loading, 1 operators shown, 2 amounts shown, 3 amount, 4 countries, 5 operators.
 */
public class ActivityMobileTopUpBinding extends ViewDataBinding {

    public final EditText mobileNumberEdit;
    public final Spinner countrySpinner;
    public final Spinner operatorSpinner;
    public final View operatorsLayout;
    public final View amountsLayout;
    public final TextView amountText;
    public final ProgressBar topUpProgress;
    public final Button nextButton;

    public MobileTopUpViewModel viewModel;
    public MobileTopUpClickHandler clickHandler;

    private final ArrayAdapter<String> countryAdapter;
    private final ArrayAdapter<String> operatorAdapter;

    private boolean dirty;

    public ActivityMobileTopUpBinding(View root) {
        // Six is the number of live data slots that executeBindings registers, indices 0 to 5.
        super((Object) null, root, 6);
        mobileNumberEdit = root.findViewById(R.id.topUpMobileNumberEdit);
        countrySpinner = root.findViewById(R.id.topUpCountrySpinner);
        operatorSpinner = root.findViewById(R.id.topUpOperatorSpinner);
        operatorsLayout = root.findViewById(R.id.topUpOperatorsLayout);
        amountsLayout = root.findViewById(R.id.topUpAmountsLayout);
        amountText = root.findViewById(R.id.topUpAmountText);
        topUpProgress = root.findViewById(R.id.topUpProgress);
        nextButton = root.findViewById(R.id.topUpNextButton);
        // The adapters start empty and are kept for the binding's whole life. executeBindings only
        // replaces their contents, so the spinners never get a new adapter.
        countryAdapter = new ArrayAdapter<>(root.getContext(), android.R.layout.simple_spinner_item, new ArrayList<>());
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        operatorAdapter = new ArrayAdapter<>(root.getContext(), android.R.layout.simple_spinner_item, new ArrayList<>());
        operatorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(operatorAdapter);
        for (int id : new int[]{R.id.topUpQuickAmount1, R.id.topUpQuickAmount2, R.id.topUpQuickAmount3}) {
            // The handler is read at tap time, so a tap before setClickHandler does nothing. The
            // tapped view itself is passed to the activity's putQuickAmount.
            root.findViewById(id).setOnClickListener(v -> {
                MobileTopUpClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.getActivity().putQuickAmount(v);
                }
            });
        }
        mobileNumberEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Text typed before a view model is set is not copied. Each edit writes the whole
                // field text, and since mobileNumber is not one of the six observed slots, this
                // write does not by itself rebind this binding.
                if (viewModel != null) {
                    viewModel.mobileNumber.setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(MobileTopUpViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public void setClickHandler(MobileTopUpClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        // The click handler itself serves as the country spinner's selection listener. Passing
        // null removes all three listeners, and the operator listener is also removed when the
        // handler has no activity.
        countrySpinner.setOnItemSelectedListener(clickHandler);
        MobileTopUpActivity activity = clickHandler == null ? null : clickHandler.getActivity();
        operatorSpinner.setOnItemSelectedListener(activity == null ? null : new OperatorSelectedListener(activity));
        nextButton.setOnClickListener(clickHandler == null ? null : clickHandler::onNextClick);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof MobileTopUpViewModel) {
            setViewModel((MobileTopUpViewModel) value);
        } else if (value instanceof MobileTopUpClickHandler) {
            setClickHandler((MobileTopUpClickHandler) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        MobileTopUpViewModel model = viewModel;
        // With no view model every live data here is null, which drops all six registrations,
        // hides the progress and both layouts, clears the amount and empties both spinners.
        LiveData<Boolean> loading = model != null ? model.loading : null;
        LiveData<Boolean> operatorsShown = model != null ? model.operatorsVisible : null;
        LiveData<Boolean> amountsShown = model != null ? model.amountsVisible : null;
        LiveData<String> amount = model != null ? model.amount : null;
        LiveData<List<String>> countries = model != null ? model.countries : null;
        LiveData<List<String>> operators = model != null ? model.operators : null;
        updateLiveDataRegistration(0, loading);
        updateLiveDataRegistration(1, operatorsShown);
        updateLiveDataRegistration(2, amountsShown);
        updateLiveDataRegistration(3, amount);
        updateLiveDataRegistration(4, countries);
        updateLiveDataRegistration(5, operators);
        // A null value counts as false, so a live data that has no value yet hides its view with
        // GONE.
        topUpProgress.setVisibility(isTrue(loading) ? View.VISIBLE : View.GONE);
        operatorsLayout.setVisibility(isTrue(operatorsShown) ? View.VISIBLE : View.GONE);
        amountsLayout.setVisibility(isTrue(amountsShown) ? View.VISIBLE : View.GONE);
        amountText.setText(amount != null ? amount.getValue() : null);
        // For example, if the countries list holds "a","b" and the adapter shows the same two,
        // nothing is touched and the spinner keeps its selection; a list of just "a" clears the
        // adapter and adds that one item.
        replace(countryAdapter, countries);
        replace(operatorAdapter, operators);
    }

    private static boolean isTrue(LiveData<Boolean> data) {
        // Boolean.TRUE.equals keeps a null value from being unboxed into an exception.
        return data != null && Boolean.TRUE.equals(data.getValue());
    }

    /** Puts the items into the adapter when they changed, so an unchanged list keeps its choice. */
    private static void replace(ArrayAdapter<String> adapter, LiveData<List<String>> data) {
        List<String> items = data != null ? data.getValue() : null;
        List<String> current = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            current.add(adapter.getItem(i));
        }
        List<String> wanted = items == null ? new ArrayList<>() : items;
        // List.equals compares the size and each item in order, so a reordered list counts as
        // changed and is reloaded.
        if (current.equals(wanted)) {
            return;
        }
        adapter.clear();
        adapter.addAll(wanted);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any observed slot marks the binding dirty, and returning true asks the
        // library to schedule a rebind.
        dirty = true;
        return true;
    }
}
