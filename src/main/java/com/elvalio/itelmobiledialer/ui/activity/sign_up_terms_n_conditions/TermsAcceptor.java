package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions;

/**
 * Told when the user accepts the terms on the terms screen (its accept button, through the
 * screen's binding).
 */
public interface TermsAcceptor {
    void onAgreeTermsAndConditions();
}
