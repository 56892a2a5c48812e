package com.google.android.gms.internal.location;

import androidx.appcompat.widget.SearchView;

import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupInCommonActivity;
import com.elvalio.itelmobiledialer.recharge.BkashRechargeActivity;

import callback.ApiCallback;

/**
 * App code that R8 grouped into a Play services package: search box listeners of several
 * screens, the case number picking the screen. Only the cases of built screens are here; case 2
 * is the search of GroupInCommonActivity, which filters the shared groups by name as the text
 * changes. Case 0 answers the bKash screen's request for the saved agreement: with one, its number
 * shows with the button that cancels it; without one, that part stays hidden; as a search box
 * listener, case 0 is the forward screen's search, which filters both of its recipient lists, and
 * case 1 the share screen's, which filters its contact list.
 */
public final class h_2 implements SearchView.OnQueryTextListener, ApiCallback {

    private final Object target;
    private final int mode;

    public h_2(Object target, int mode) {
        if (mode < 0 || mode > 2) {
            throw new IllegalArgumentException("no search listener for case " + mode);
        }
        this.target = target;
        this.mode = mode;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        switch (mode) {
            case 2:
                ((GroupInCommonActivity) target).model.search(newText == null ? "" : newText);
                return true;
            case 1:
                ((com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity) target).contactListFragment
                        .performSearch(com.elvalio.itelmobiledialer.dashboard.search.SearchEvent.CONTACT_SEARCH, newText == null ? "" : newText);
                return true;
            case 0:
                MessageForwardActivity forward = (MessageForwardActivity) target;
                forward.searchModel.search(newText);
                forward.recentModel.search(newText);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onSuccess(String response) {
        BkashRechargeActivity activity = (BkashRechargeActivity) target;
        activity.agreementId = payment.PinRechargeFragment.field(response, "agreementId");
        activity.agreementNumber = payment.PinRechargeFragment.field(response, "agreementNumber");
        activity.savedNumberText.setText(activity.agreementNumber);
        activity.savedNumberLayout.setVisibility(activity.agreementId.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public void onFailed(String error) {
        ((BkashRechargeActivity) target).savedNumberLayout.setVisibility(android.view.View.GONE);
    }
}
