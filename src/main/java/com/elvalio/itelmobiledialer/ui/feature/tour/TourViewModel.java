package com.elvalio.itelmobiledialer.ui.feature.tour;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

/**
 * The tour screen's view model: the tour asks it only whether the app offers sign-up
 * (BaseViewModel.hasSignUpFeature).
 */
public final class TourViewModel extends BaseViewModel {
}
