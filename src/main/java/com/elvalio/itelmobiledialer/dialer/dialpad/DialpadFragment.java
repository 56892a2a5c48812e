package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.nurutalk.app.R;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.clicks.ClickDispatcher;
import app.databinding.DialpadBinding;
import app.dialpad.DialpadCallHandler;
import app.dialpad.DialpadContactsAdapter;
import app.dialpad.DialpadViewModel;

import com.elvalio.itelmobiledialer.util.CallUtil;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The dial pad page, bound through DialpadBinding: the binding handles the call button
 * (DialpadCallHandler.dialNumber), delete and its long press (clear), add-to-contacts, the number
 * field's long press (copy / paste / select all) and the two-way number text. The fragment adds
 * what the binding leaves out: the twelve keys (0-9, * and #) and the contact suggestions for the
 * typed digits.
 */
public final class DialpadFragment extends BaseFragment {

    /** The number field. The dial pad's handlers read and edit the number through it. */
    public NumberView numberView;

    /** The dial pad's state: the typed number and the contact search query. */
    public DialpadViewModel viewModel;

    public DialpadBinding binding;

    public DialpadContactsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(DialpadViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialpad, container, false);
        numberView = binding.numberView;
        adapter = new DialpadContactsAdapter(this, getViewLifecycleOwner());
        binding.setHandler(new DialpadCallHandler(this, viewModel));
        binding.setViewModel(viewModel);
        binding.setAdapterModel(adapter);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Each key's label is typed into the number field (ClickDispatcher action 1).
        for (int row = 0; row < binding.tableLayout.getChildCount(); row++) {
            TableRow tableRow = (TableRow) binding.tableLayout.getChildAt(row);
            for (int column = 0; column < tableRow.getChildCount(); column++) {
                View key = tableRow.getChildAt(column);
                key.setOnClickListener(new ClickDispatcher(1, this, key));
            }
        }

        // The typed number is the search query of the contact suggestions under the dial pad.
        viewModel.inputNumber.observe(getViewLifecycleOwner(), number -> {
            String query = number != null ? number : "";
            viewModel.searchQuery.setValue(query);
            Executor.ex(() -> {
                List<Contact> matches = new ArrayList<>();
                if (!TextUtils.isEmpty(query)) {
                    for (Contact contact : ContactRepo.get().getAllContacts()) {
                        if ((contact.number != null && contact.number.contains(query))
                                || (contact.processedNumber != null && contact.processedNumber.contains(query))) {
                            matches.add(contact);
                        }
                    }
                }
                Gui.get().run(() -> {
                    // A later query may have been typed meanwhile; only the current one is shown.
                    if (query.equals(viewModel.searchQuery.getValue())) {
                        adapter.contacts = matches;
                        adapter.notifyDataSetChanged();
                    }
                });
            });
        });
        return binding.getRoot();
    }

    /**
     * Handles a special code typed on the dial pad (the part between "*22*" and "*1#"). The dial
     * pad defines no special codes, so none is handled and this returns false.
     */
    public final boolean handleSpecialCode(String code) {
        return false;
    }

    /**
     * Calls number (the redial of the last dialed number): a free app call when it belongs to an
     * app user, otherwise a paid out-call.
     */
    public final void callNumber(String number) {
        CallUtil.startSubscriberAwareCall(requireActivity(), number, CommonData.isSubscriber(PhoneNumberUtil.translateNumber(number, PreferenceDataManager.getUserCountryCode())));
    }
}
