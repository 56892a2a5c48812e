/*
 * Single activity that shows one of several account screens, chosen by an ENavigationItem ordinal
 * passed in the "FRAGMENT_INDEX" extra. onCreate reads that index, sets up the toolbar from the
 * data-bound layout and hides the balance and registration views. On a fresh start it adds the
 * matching fragment to R.id.blockedContactHolder; after recreation it only looks up the fragment
 * already hosted there. BUY_CREDIT opens DebitCreditRecharge and closes this activity instead of
 * hosting a fragment. The kept currentFragment reference then drives back-press handling by
 * fragment type and the forwarding of activity results for the profile screen.
 */
package com.elvalio.itelmobiledialer.setting;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.dashboard.AjuraDashboardActivity;
import com.elvalio.itelmobiledialer.profile.MyProfileFragment;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditRecharge;

import card.CardFragment;
import card.CreditCardReceiver;

import click.ButtonClickListener;

import app.databinding.FavoriteContactsActivityBinding;

import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment;

import faq.FaqFragment;

import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.active_package.ActiveOutCallPackageFragment;

import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingFragment;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduledRoamingListFragment;

import roamingpackage.RoamingPackageFragment;

import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsFragment;

public class AzureSettingsActivity extends BaseActivity {
    /**
     * Ordinal 0 is SETTINGS, so a launch without the extra opens the settings screen.
     */
    public static final int defaultFragmentIndex = 0;

    public TextView balanceView;
    public ImageView regStatusView;

    /**
     * Stays null when onCreate adds nothing, as for BUY_CREDIT, OUTCALL_PACKAGE or an index
     * outside the enum.
     */
    public Fragment currentFragment;
    public ActionBar actionBar;
    /**
     * Holds an ENavigationItem ordinal, compared against ordinals in onCreate and
     * onActivityResult.
     */
    public int fragmentIndex = 0;

    /**
     * Screens are identified by ordinal, so reordering or inserting constants changes which screen
     * an existing index opens and breaks the default of 0 meaning SETTINGS.
     */
    public enum ENavigationItem {
        SETTINGS,
        FAQ,
        PROFILE,
        OUTCALL_PACKAGE,
        VOICE_MAIL,
        ROAMING_PACKAGE,
        BUY_CREDIT,
        SCHEDULE_ROAMING_ADD,
        SCHEDULE_ROAMING_LIST,
        ACTIVE_OUTCALL_PACKAGE,
        AZURE_LIKE_DID
    }

    /**
     * For example, FAQ is sent as 1 and PROFILE as 2; onCreate maps the number back by comparing
     * it with each constant's ordinal.
     */
    public static void start(AjuraDashboardActivity activity, @NonNull ENavigationItem selected) {
        Intent intent = new Intent(activity, AzureSettingsActivity.class);
        intent.putExtra("FRAGMENT_INDEX", selected.ordinal());
        activity.startActivity(intent);
    }

    public AzureSettingsActivity() {
        new CreditCardReceiver(this, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile screen receives forwarded results; this relies on the PROFILE branch of
        // onCreate, or the lookup after recreation, having set currentFragment.
        if(fragmentIndex == ENavigationItem.PROFILE.ordinal())
            currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // These three screens end the activity directly on back, whatever the fragment manager
        // holds.
        if(currentFragment instanceof ActiveOutCallPackageFragment
                || currentFragment instanceof ScheduledRoamingListFragment
                || currentFragment instanceof RoamingPackageFragment){
            finish();
        }else if(currentFragment instanceof CardFragment){
            // back press is ignored on this screen
        }else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getIntent still returns the launching intent after recreation, so the same index is read
        // again then.
        fragmentIndex = intent.getIntExtra("FRAGMENT_INDEX", defaultFragmentIndex);

        // Data binding inflates the layout and exposes its toolbar through the binding.
        FavoriteContactsActivityBinding binding = DataBindingUtil.setContentView(AzureSettingsActivity.this, R.layout.favorite_contacts_activity);

        Toolbar mToolbar = binding.toolbar;

        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The empty title leaves the toolbar without text, and the home and up flags show the
            // navigation icon whose click is handled by the listener set next.
            actionBar.setTitle("");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new ButtonClickListener(this, 18));

        balanceView  = findViewById(R.id.balance);
        // Both views in the shared layout are hidden for every screen hosted here.
        balanceView.setVisibility(View.GONE);
        regStatusView  = findViewById(R.id.regStatus);
        regStatusView.setVisibility(View.GONE);

        // On a fresh start, each branch creates a fresh fragment and commits its own transaction
        // into R.id.blockedContactHolder; a new screen needs its own branch here.
        if (savedInstanceState != null) {
            // The fragment manager restores the hosted fragment itself, so adding another here
            // would stack a second one in the container; only the reference is recovered.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.blockedContactHolder);
        }
        else if(fragmentIndex == ENavigationItem.SETTINGS.ordinal()) {

            // Each fragment gets an empty arguments bundle; nothing from the intent beyond the
            // index reaches the screen.
            Bundle args = new Bundle();
            Fragment fragment = new SettingsFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            // Added with no tag and not put on the back stack; after recreation it is found again
            // by its container id.
            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();

        }
        else if(fragmentIndex == ENavigationItem.FAQ.ordinal()) {

            Bundle args = new Bundle();
            Fragment fragment = new FaqFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();

        }
        else if(fragmentIndex == ENavigationItem.PROFILE.ordinal()) {

            Bundle args = new Bundle();
            Fragment fragment = new MyProfileFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();

        }
        else if(fragmentIndex == ENavigationItem.ROAMING_PACKAGE.ordinal()) {

            Bundle args = new Bundle();
            Fragment fragment = new RoamingPackageFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();

        }

        else if(fragmentIndex == ENavigationItem.VOICE_MAIL.ordinal()) {

            Bundle args = new Bundle();
            Fragment fragment = new com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();
        }
        else if(fragmentIndex == ENavigationItem.BUY_CREDIT.ordinal()) {

            // No fragment is hosted for this item: the recharge activity opens and this one
            // finishes, so back from recharge returns to the activity below, not here.
            Intent intent1 = new Intent(this, DebitCreditRecharge.class);
            startActivity(intent1);
            finish();
        }
        else if(fragmentIndex == ENavigationItem.SCHEDULE_ROAMING_ADD.ordinal()) {

            Bundle args = new Bundle();
            Fragment fragment = new ScheduleRoamingFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();

        }
        else if(fragmentIndex == ENavigationItem.SCHEDULE_ROAMING_LIST.ordinal()) {

            Bundle args = new Bundle();
            Fragment fragment = new ScheduledRoamingListFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();

        }

        else if(fragmentIndex == ENavigationItem.ACTIVE_OUTCALL_PACKAGE.ordinal()) {

            Bundle args = new Bundle();
            Fragment fragment = new ActiveOutCallPackageFragment();
            fragment.setArguments(args);
            currentFragment = fragment;

            FragmentTransaction
                    transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(
                    R.id.blockedContactHolder, currentFragment, null);

            transaction.commit();
        }
        else if(fragmentIndex == ENavigationItem.AZURE_LIKE_DID.ordinal()) {

            // Example: with no stored roaming DID info, or with KEY_DID_NUMBER_ACTIVATED false or
            // missing, the DID setup fragment is shown; only when the info exists and the flag is
            // true are the details shown.
            if(PreferenceDataManager.getRoamingDIDInfo() == null
                || !PreferenceDataManager.quickGet("KEY_DID_NUMBER_ACTIVATED", false)) {

                Bundle args = new Bundle();
                Fragment fragment = new RoamingDidFragment();
                fragment.setArguments(args);
                currentFragment = fragment;

                FragmentTransaction
                        transaction = getSupportFragmentManager().beginTransaction();

                transaction.add(
                        R.id.blockedContactHolder, currentFragment, null);

                transaction.commit();
            }
            else{

                // Unlike the other branches, this fragment gets no arguments bundle.
                currentFragment = new RoamingDetailsFragment();

                FragmentTransaction
                        transaction = getSupportFragmentManager().beginTransaction();

                transaction.add(
                        R.id.blockedContactHolder, currentFragment, null);

                transaction.commit();
            }

        }

        IntentFilter filter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        filter.addAction("com.elvalio.dialer.dialpad_intent_filter");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this activity.
        return false;
    }
}
