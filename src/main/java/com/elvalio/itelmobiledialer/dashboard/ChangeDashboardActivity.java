/*
 * Lets the user pick a dashboard layout and an account view from two radio groups and confirm the
 * change. onCreate sets up the toolbar, attaches DashboardRadioListener and checks the radios
 * matching AppConfig.dashboardType and AppConfig.accountViewType. onApply maps the checked radio
 * ids back to the two enums. It then finishes at once when both equal AppConfig; otherwise it asks
 * in a dialog whose positive button hands both choices to ConfirmDialogButtons. onResetDefault
 * shows a similar dialog handled by ResetDefaultListener.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import config.AppConfig;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.AccountViewType;
import com.elvalio.itelmobiledialer.types.DashboardType;

import dashboardbase.DashboardRadioListener;

import dialogs.DismissListener;

import listeners.ConfirmDialogButtons;
import listeners.ResetDefaultListener;

public class ChangeDashboardActivity extends BaseActivity {

    /**
     * Index given to DashboardRadioListener when it is attached in onCreate.
     */
    public static final int DEFAULT_INDEX = 0;
    public RadioGroup dashboardGroup;
    public RadioGroup accountViewGroup;

    public void onApply(View v) {

        // getCheckedRadioButtonId returns -1 when nothing is checked. Like any id matching none of
        // the listed radios, that falls to the ANT and MINI defaults below.
        int idSelectedDashboardRadio = dashboardGroup.getCheckedRadioButtonId();
        int idSelectedAccountViewRadio = accountViewGroup.getCheckedRadioButtonId();

        final DashboardType selectedDashboard;
        final AccountViewType selectedAccountType;

        if (idSelectedDashboardRadio == R.id.rb_dashboard_ant) {
            selectedDashboard = DashboardType.ANT;
        } else if (idSelectedDashboardRadio == R.id.rb_dashboard_bee) {
            selectedDashboard = DashboardType.BEE;
        } else if (idSelectedDashboardRadio == R.id.rb_dashboard_cat) {
            selectedDashboard = DashboardType.CAT;
        } else if (idSelectedDashboardRadio == R.id.rb_dashboard_dog) {
            selectedDashboard = DashboardType.DOG;
        } else if (idSelectedDashboardRadio == R.id.rb_dashboard_elephant) {
            selectedDashboard = DashboardType.ELEPHANT;
        } else if (idSelectedDashboardRadio == R.id.rb_dashboard_fox) {
            selectedDashboard = DashboardType.FOX;
        } else if (idSelectedDashboardRadio == R.id.rb_dashboard_giraffe) {
            selectedDashboard = DashboardType.GIRAFFE;
        } else if (idSelectedDashboardRadio == R.id.rb_dashboard_horse) {
            selectedDashboard = DashboardType.HORSE;
        } else {
            //should never come here
            selectedDashboard = DashboardType.ANT;
        }

        // Only the maximal radio gives MAXI; every other id, including -1, gives MINI.
        if (idSelectedAccountViewRadio == R.id.rb_account_minimal) {
            selectedAccountType = AccountViewType.MINI;
        } else if (idSelectedAccountViewRadio == R.id.rb_account_maximal) {
            selectedAccountType = AccountViewType.MAXI;
        } else {
            //should never come here
            selectedAccountType = AccountViewType.MINI;
        }

        // Either value differing is enough to show the dialog. When both match the current
        // settings the activity just closes.
        if (AppConfig.dashboardType != selectedDashboard ||
                AppConfig.accountViewType != selectedAccountType) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.change_dashboard_warning));
            // Nothing changes until the positive button is pressed; ConfirmDialogButtons receives
            // both selections.
            builder.setNegativeButton(R.string.neverMind, new DismissListener(5));
           builder.setPositiveButton(R.string.change, new ConfirmDialogButtons(this, 7, selectedDashboard, selectedAccountType));

           builder.show();
        } else
            this.finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_dashboard);

        // Kept in fields because onApply reads their checked ids later.
        dashboardGroup = (RadioGroup) findViewById(R.id.rg_dashboard);
        accountViewGroup = (RadioGroup) findViewById(R.id.rg_account_view);

        Toolbar toolbarActionBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarActionBar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(getString(R.string.dashboard));
        }

        // The listener is attached before check below, so RadioGroup also reports that
        // programmatic check to it.
        dashboardGroup.setOnCheckedChangeListener(new DashboardRadioListener(this, DEFAULT_INDEX));

        int idDashboardRadio;
        DashboardType currentDashBoard = AppConfig.dashboardType;
        // ANT and any type not listed select the ant radio. A null AppConfig.dashboardType would
        // throw NullPointerException at this switch.
        switch (currentDashBoard) {
            case BEE:
                idDashboardRadio = R.id.rb_dashboard_bee;
                break;
            case CAT:
                idDashboardRadio = R.id.rb_dashboard_cat;
                break;
            case DOG:
                idDashboardRadio = R.id.rb_dashboard_dog;
                break;
            case ELEPHANT:
                idDashboardRadio = R.id.rb_dashboard_elephant;
                break;
            case FOX:
                idDashboardRadio = R.id.rb_dashboard_fox;
                break;
            case GIRAFFE:
                idDashboardRadio = R.id.rb_dashboard_giraffe;
                break;
            case HORSE:
                idDashboardRadio = R.id.rb_dashboard_horse;
                break;
            default:
                idDashboardRadio = R.id.rb_dashboard_ant;
        }
        dashboardGroup.check(idDashboardRadio);

        int idAccountRadio;
        AccountViewType currentAccountView = AppConfig.accountViewType;
        // Only MAXI selects the maximal radio; every other value selects the minimal one.
        switch (currentAccountView) {
            case MAXI:
                idAccountRadio = R.id.rb_account_maximal;
                break;
            default:
                idAccountRadio = R.id.rb_account_minimal;
        }
        accountViewGroup.check(idAccountRadio);

    }

    /**
     * Only shows a confirmation; the reset itself is left to ResetDefaultListener when the
     * positive button is pressed.
     */
    public void onResetDefault(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.change_default_dashboard_warning));
        builder.setNegativeButton(R.string.neverMind, new DismissListener(4));
        builder.setPositiveButton(R.string.change, new ResetDefaultListener(this, 7));

        builder.show();
    }

}
