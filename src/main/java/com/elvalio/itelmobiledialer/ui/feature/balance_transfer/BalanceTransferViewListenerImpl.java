/*
 * Handles the form's user actions for the fragment. Amount edits are copied into the view model. A
 * submit runs checks in a fixed order, and the first failing one shows its alert and stops. The
 * checks are: a restricted connection policy (GPS alert), an unverified NID (verification
 * message), a receiver equal to the user's own name (own-account error), and an amount that is not
 * a positive number (invalid-amount alert). Only when every check passes does it show a yes/no
 * confirmation, whose "yes" requests the transfer.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.KeyBoard;

import freemarker.core.y3_2;

import java.util.Locale;

import app.util3.AppUtils;
import app.policy.ConnectionPolicy;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BalanceTransferViewListenerImpl implements BalanceTransferViewListener {

    public final BalanceTransferFragment fragment;

    public BalanceTransferViewListenerImpl(
            BalanceTransferFragment fragment
    ) {
        this.fragment = fragment;
    }

    public final void onAmountChanged(CharSequence charSequence) {
        Timber.Forest forest = Timber.Forest;
        forest.d("onRequestAmountClick: " + charSequence);
        // charSequence must be non-null, since toString is called on it directly.
        fragment.getViewModel().getAmount().setValue(charSequence.toString());
    }

    public final void onTransferSubmitClick() {
        Timber.Forest forest = Timber.Forest;
        forest.d("onTransferSubmitClick called...");
        BalanceTransferFragment fragment = this.fragment;
        ViewDataBinding binding = fragment.binding;
        // The keyboard is hidden first so it does not cover whichever dialog follows.
        KeyBoard.hideKeyBoard(binding.getRoot());
        if (ConnectionPolicy.isRestricted()) {
            AppUtils.showGpsAlert(fragment.requireActivity());
        } else if (!PreferenceDataManager.isNIDVerified()) {
            Locale locale = Locale.getDefault();
            String format = (Supplier.getString(R.string.nid_verification_message));

            // The verification message is built from its format string, the default locale and one
            // argument, the balance-transfer title.
            String message = y3_2.g(new Object[]{Supplier.getString(R.string.balanceTransfer)}, 1, locale, format, "format(locale, format, *args)");

            // Shown with an empty title.
            fragment.alert("", message, false, true);
        } else if (Intrinsics.areEqual(fragment.getViewModel().getUserName(), String.valueOf(fragment.getViewModel().getReceiverNumber().getValue()))) {
            String title = fragment.getString(R.string.balanceTransfer);

            String message = fragment.getString(R.string.cannotTransferToOwnAccount);

            fragment.alert(title, message, false, false);
        } else {
            fragment.getViewModel();
            // A null amount becomes the text "null", which fails parsing and falls through to the
            // invalid-amount alert.
            String amount = String.valueOf(fragment.getViewModel().getAmount().getValue());
            forest.d("isValidAmount ".concat(amount));
            boolean validAmount;
            try {
                // Examples: "50" gives 50.0 > 0, which is valid. "0" and "-5" are not positive.
                // "abc" throws NumberFormatException and is caught as invalid.
                validAmount = Double.parseDouble(amount) > (double) 0;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                validAmount = false;
            }
            if (validAmount) {
                String title = (fragment.getString(R.string.confirm_title));

                String messageFormat = (fragment.getString(R.string.balance_transfer_message_body));

                // The raw amount text is formatted with its currency for the confirmation body,
                // e.g. "50" with the app's currency.
                String amountWithCurrency = DataUtil.getAmountWithCurrency(String.valueOf(fragment.getViewModel().getAmount().getValue()));
                // The message body format takes exactly one argument, the amount with currency.
                String message = com.google.android.gms.internal.mlkit_vision_face.a.j(new Object[]{amountWithCurrency}, 1, messageFormat, "format(format, *args)");

                String yesString = fragment.getString(R.string.yes);

                ConfirmYesAction yesClick = new ConfirmYesAction(this.fragment);

                String noString = fragment.getString(R.string.no);

                // "Yes" starts the transfer request, and "No" uses the shared stateless
                // ConfirmNoAction.
                fragment.alert(title, message, false, yesString, yesClick, noString, ConfirmNoAction.INSTANCE);

                // Returning here skips the invalid-amount alert below.
                return;
            }

            // Reached only when the amount is not a positive number.
            String title = fragment.getString(R.string.balanceTransfer);

            String message = fragment.getString(R.string.invalidAmount);

            fragment.alert(title, message, false, false);
        }
    }

    /** "Yes" in the transfer confirmation: the transfer is requested (TransferSubmitClickAction). */
    public static final class ConfirmYesAction implements Function0<Unit> {

        private final TransferSubmitClickAction action;

        public ConfirmYesAction(BalanceTransferFragment fragment) {
            this.action = new TransferSubmitClickAction(fragment);
        }

        @Override
        public Unit invoke() {
            action.invoke();
            return Unit.INSTANCE;
        }
    }

    /** "No" in the transfer confirmation: nothing happens (EmptyTransferSubmitAction); the dialog just closes. */
    public static final class ConfirmNoAction implements Function0<Unit> {

        /**
         * A single shared instance is enough because the action holds no state.
         */
        public static final ConfirmNoAction INSTANCE =
                new ConfirmNoAction();

        private ConfirmNoAction() {
        }

        @Override
        public Unit invoke() {
            EmptyTransferSubmitAction.INSTANCE.invoke();
            return Unit.INSTANCE;
        }
    }
}
