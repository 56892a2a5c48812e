/*
 * Common type for the all-calls and missed-calls view models, either of which CallLogListFragment
 * stores.
 */
package calllog;

import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.JetPackViewModel;

public abstract class CallLogViewModel extends JetPackViewModel {
}
