package com.elvalio.itelmobiledialer.ui.feature.tour;

/**
 * The tour screen as its binding sees it (the binding's indicator model): told when the user
 * goes past the last page.
 */
public interface TourListener {
    void goToNextActivity();
}
