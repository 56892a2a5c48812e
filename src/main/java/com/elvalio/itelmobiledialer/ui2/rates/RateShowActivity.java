/*
 * Hosts the rates screen. onCreate sets the layout and a title from R.string.rates. It then picks
 * a rate list fragment from AppConfig.guiType and places it in R.id.rateHolder. The chosen
 * fragment is also stored in that class's static instance field. The options menu comes from
 * rate_show_country_menu. The home item closes the activity.
 */
package com.elvalio.itelmobiledialer.ui2.rates;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.types.GuiType;

import java.util.LinkedHashMap;

public final class RateShowActivity extends AppCompatActivity {
    private final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rate_show);
        String title = this.getString(R.string.rates);
        TitleBar.setUp(this, title, true);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        GuiType guiType = config.AppConfig.guiType;
        Fragment fragment;
        // CASE_NUMBERS converts the GuiType ordinal into a case label. A null guiType yields -1,
        // which falls to the default branch.
        switch (guiType == null ? -1 : RateShowActivityGuiTypeOrdinals.CASE_NUMBERS[guiType.ordinal()]) {
            case 1:
                // Each create makes the fragment, which the static field then holds.
                RateListFragment.instance = new RateListFragment();

                fragment = RateListFragment.instance;
                break;
            case 2:
                // As above, for RateListFragmentAlaap.
                RateListFragmentAlaap.instance = new RateListFragmentAlaap();

                fragment = RateListFragmentAlaap.instance;
                break;
            // Any label other than 1 or 2 gets the same RateListFragment as case 1.
            default:
                RateListFragment.instance = new RateListFragment();

                fragment = RateListFragment.instance;
        }

        Fragment instance = fragment;
        // Replace swaps out whatever fragment rateHolder already holds. No back-stack entry is
        // added, so Back does not undo it.
        transaction.replace(R.id.rateHolder, instance, null);
        transaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.rate_show_country_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // With no break, home falls through to the default case. Every item, including home,
            // returns true.
            case android.R.id.home:
                this.finish();

            default:
                return true;
        }
    }
}
