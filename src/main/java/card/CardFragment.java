package card;

import androidx.fragment.app.Fragment;

/**
 * The card page of AzureSettingsActivity, which ignores the back key while it shows. The screen
 * opens the card recharge screen (DebitCreditRecharge) instead of this page, so it has no view of
 * its own.
 */
public class CardFragment extends Fragment {
}
