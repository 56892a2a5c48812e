/*
 * Adapts the view model's sign-in handling to a Kotlin one-argument function: invoking it with the
 * signed-in Google account calls handleSignInResult with the activity it was built with.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The success step of the Google sign-in: hands the signed-in account to the view model. */
public final class BackupInFirstRunViewModel$handleSignInResult$1 implements Function1<GoogleSignInAccount, Unit> {
    public final BackupInFirstRunActivity activity;
    public final BackupInFirstRunViewModel viewModel;

    public BackupInFirstRunViewModel$handleSignInResult$1(BackupInFirstRunActivity activity, BackupInFirstRunViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(GoogleSignInAccount account) {
        viewModel.handleSignInResult(activity, account);
        // Function1 must return a value, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
