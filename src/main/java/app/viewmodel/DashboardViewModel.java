package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The dashboard's ViewModel, scoped to the dashboard activity so that state kept here outlives a
 * configuration change.
 */
public class DashboardViewModel extends ViewModel {
}
