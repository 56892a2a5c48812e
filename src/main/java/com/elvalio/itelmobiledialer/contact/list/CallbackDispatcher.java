/*
 * One class serves as both a search-box query listener and an API result callback for several
 * screens. The mode chooses the branch, and the target is cast to whatever type that branch
 * expects without any check, so a wrong pairing fails with a ClassCastException only when the
 * callback fires. The mode numbers mean different things in each interface. For API results, 0
 * handles DialerService account deletion, 1 a domain-bill nonce, 2 the social DID flag, and any
 * other value an NID transfer. For query text, 0 serves the contact list, 1 emergency contacts, 2
 * rates, 3 country selection, and any other value the dashboard.
 */
package com.elvalio.itelmobiledialer.contact.list;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import callback.ApiCallback;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.DomainBillPayApi;
import com.solnetro.base.util.Country;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import com.elvalio.itelmobiledialer.ui.activity.emergency_contacts.EmergencyContactsActivity;
import com.elvalio.itelmobiledialer.ui.activity.emergency_contacts.EmergencyContactsViewModel;
import com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity;
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillCallback;
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillNonceHandler;
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidViewModel;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDViewModel;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesAdapter;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesFragment;
import com.elvalio.itelmobiledialer.ui2.CountrySelectionActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;

import app.dashboard.DashboardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.text.StringsKt;

import search.SearchBus;
import search.SearchListener;

import timber.log.Timber;

public final class CallbackDispatcher implements SearchView.OnQueryTextListener, ApiCallback {
    /**
     * The same value is read by all four callbacks, so an instance is only meaningful for the
     * callbacks that match its target's type.
     */
    public final int mode;
    public final Object target;

    public CallbackDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFailed(String s) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Timber.w("Deleting failed message: %s", new Object[]{s});
                AppConstants.onDeleteFailed((DialerService) target);
                // The account-deleting flag is cleared only on failure here; the success branch
                // leaves it to onDeleteSuccess.
                DialerService.accountDeleting = false;
                return;
            case 1:
                Timber.e("onFailed response :%s", new Object[]{s});
                DomainBillNonceHandler handler = (DomainBillNonceHandler) target;
                // Progress is dismissed before the error alert is shown, so the alert is not left
                // behind a spinner.
                DomainBillActivity.dismissProgress(handler.activity);
                DomainBillActivity domainBillActivity = handler.activity;
                domainBillActivity.alert(domainBillActivity.getString(R.string.error_title), domainBillActivity.getString(R.string.bill_info_fetch_failed));
                return;
            case 2:
                String error = s;
                Timber.Forest.e("requestSocialDidFlagStatus: ".concat(error));
                ((MutableLiveData) ((AddDidViewModel) target).socialDidFlagStatus.getValue()).postValue(Boolean.FALSE);
                return;
            default:
                String transferError = s;
                Timber.Forest.e("makeTransferRequest onFailed: ".concat(transferError));
                ((MutableLiveData) ((ScanNIDViewModel) target).transferResult.getValue()).postValue(DataUtil.parseApiResponse(transferError));
                return;
        }
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Fragment fragment = (Fragment) ((ContactListActivity) target).fragments.get(((ContactListActivity) target).viewPager.getCurrentItem());
                return true;
            case 1:
                Timber.Forest.d("newText: ".concat(newText));
                EmergencyContactsViewModel emergencyContactsViewModel = ((EmergencyContactsActivity) target).model;
                // The text is wrapped in percent signs, so "ann" becomes "%ann%", the form a LIKE
                // pattern uses to match anywhere in a value.
                emergencyContactsViewModel.searchQuery.setValue("%" + newText + "%");
                return true;
            case 2:
                ArrayList<Country> matches = new ArrayList<>();
                RatesFragment ratesFragment = (RatesFragment) target;
                // The match is a case-insensitive substring test made by lowercasing both sides
                // with the default locale. An empty query matches every country, because any
                // string contains the empty string.
                for (Country country : (ArrayList<Country>) ratesFragment.countries) {
                    String name = country.name;
                    Locale locale = Locale.getDefault();
                    String countryName = name.toLowerCase(locale);
                    Locale locale2 = Locale.getDefault();
                    String query = newText.toLowerCase(locale2);
                    if (StringsKt.contains(countryName, query, false)) {
                        matches.add(country);
                    }
                }
                RatesAdapter ratesAdapter = ratesFragment.adapter;
                if (ratesAdapter != null) {
                    // A new list is assigned to the adapter, so the fragment's countries list
                    // stays complete for the next query.
                    ratesAdapter.countries = matches;
                    ratesAdapter.notifyDataSetChanged();
                }
                return true;
            case 3:
                // Empty text restores a fresh copy of the full list. That matters because the
                // filter branch below clears filteredCountries in place, which would otherwise
                // also empty countries if the two were the same list.
                if (TextUtils.isEmpty(newText)) {
                    CountrySelectionActivity countrySelectionActivity = (CountrySelectionActivity) target;
                    countrySelectionActivity.filteredCountries = new ArrayList<>(countrySelectionActivity.countries);
                    return true;
                }
                CountrySelectionActivity countrySelectionActivity = (CountrySelectionActivity) target;
                countrySelectionActivity.filteredCountries.clear();
                for (Country country : countrySelectionActivity.countries) {
                    // Lowercasing here uses the default locale implicitly, and an empty query
                    // never reaches this loop.
                    if (country.name.toLowerCase().contains(newText.toLowerCase())) {
                        countrySelectionActivity.filteredCountries.add(country);
                    }
                }
                return true;
            default:
                Timber.i("onQueryTextChange newText %s", new Object[]{newText});
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                // searchEvent is refreshed before the check, and if it is still null, nothing is
                // broadcast.
                dashboardActivity.updateSearchEvent();
                if (dashboardActivity.searchEvent != null) {
                    Timber.i("*** searchString changed " + dashboardActivity.searchEvent + " newText " + newText);
                    String previousQuery = SearchBus.query;
                    SearchEvent searchEvent = dashboardActivity.searchEvent;
                    // A null query is stored as an empty string, so listeners and later readers of
                    // SearchBus.query never see null.
                    if (newText == null) {
                        newText = "";
                    }
                    // The query and event are stored on SearchBus before listeners are notified,
                    // so a listener that reads SearchBus during performSearch sees the new values.
                    SearchBus.query = newText;
                    SearchBus.event = searchEvent;
                    Iterator it = SearchBus.listeners.iterator();
                    while (it.hasNext()) {
                        ((SearchListener) it.next()).performSearch(searchEvent, SearchBus.query);
                    }
                }
                Timber.i("onCreateOptionsMenu true --");
                return true;
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Every mode returns false, which leaves the submit to SearchView's default handling; mode
        // 1 only logs the query first.
        switch (this.mode) {
            case 1:
                Timber.Forest.d("query: ".concat(query));
                return false;
            case 0:
            default:
                return false;
            case 2:
                return false;
        }
    }

    @Override
    public void onSuccess(String s) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Timber.d("Deleting success message: %s", new Object[]{s});
                AppConstants.onDeleteSuccess((DialerService) target);
                return;
            case 1:
                Timber.d("onSuccess response :%s", new Object[]{s});
                // A successful nonce request leads straight into a second request, which fetches
                // bill info for the activity's domain with that nonce. DomainBillCallback in mode
                // 0 handles the result.
                String nonce = DomainBillPayApi.getNonce(s);
                DomainBillActivity domainBillActivity = ((DomainBillNonceHandler) target).activity;
                DomainBillPayApi.fetchDomainBillInfoWithNonce(new DomainBillCallback(domainBillActivity, 0), domainBillActivity.domain, nonce);
                return;
            case 2:
                String response = s;
                Timber.Forest.d("requestSocialDidFlagStatus: ".concat(response));
                AddDidViewModel addDidViewModel = (AddDidViewModel) target;
                ((MutableLiveData) addDidViewModel.socialDidFlagStatus.getValue()).postValue(Boolean.TRUE);
                addDidViewModel.socialDidEnabled.postValue(Boolean.TRUE);
                return;
            default:
                String transferResponse = s;
                Timber.Forest.d("makeTransferRequest onSuccess: ".concat(transferResponse));
                ((MutableLiveData) ((ScanNIDViewModel) target).transferResult.getValue()).postValue(DataUtil.parseApiResponse(transferResponse));
                return;
        }
    }
}
