/*
 * Holds the fragment and view model for the layout's data binding; the code here only stores them.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

public final class DIDNumbersHandler {
    public final DIDNumbersFragment fragment;
    public final DIDNumbersViewModel viewModel;

    public DIDNumbersHandler(DIDNumbersFragment didNumbersFragment, DIDNumbersViewModel didNumbersViewModel) {
        this.fragment = didNumbersFragment;
        this.viewModel = didNumbersViewModel;
    }
}
