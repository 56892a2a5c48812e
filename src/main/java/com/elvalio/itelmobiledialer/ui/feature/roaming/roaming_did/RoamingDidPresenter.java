package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

/**
 * What the roaming DID layout's binding (app.databinding.RoamingDidBinding) takes as its presenter
 * variable, beside its view model.
 */
public interface RoamingDidPresenter {
}
