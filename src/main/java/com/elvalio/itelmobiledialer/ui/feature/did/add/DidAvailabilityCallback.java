/*
 * Turns a DID availability check into a DidAvailabilityState for an AddDidViewModel. Success
 * carries the availability object. Failure is parsed by DataUtil.parseApiResponse and becomes
 * either an empty state or a parsed error message.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import com.solnetro.base.data.api.did.api.listeners.OnAvailabilityResponse;
import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid;
import com.solnetro.base.util.DataUtil;

import timber.log.Timber;

public final class DidAvailabilityCallback implements OnAvailabilityResponse {
    public final AddDidViewModel viewModel;

    public DidAvailabilityCallback(AddDidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAvailable(CheckAvailabilityOfDid availability) {
        Timber.d("onAvailableResponse: " + availability.isAvailable());
        viewModel.availabilityResult.getValue().postValue(new DidAvailabilityState(availability, null));
    }

    @Override
    public void onFailed(String errorMessage) {
        Timber.e(errorMessage);
        // Status code 4 is reported without an error message
        if (DataUtil.parseApiResponse("" + errorMessage).getStatusCode() == 4) {
            viewModel.availabilityResult.getValue().postValue(new DidAvailabilityState(null, null));
        } else {
            // Any other status code posts the parsed message as the error. The raw text is parsed
            // a second time here to get it.
            viewModel.availabilityResult.getValue().postValue(new DidAvailabilityState(
                    null,
                    DataUtil.parseApiResponse("" + errorMessage).getMessage()
            ));
        }
    }
}
