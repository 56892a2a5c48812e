/*
 * Shows the earn-credit screen as tabs backed by a ViewPager. The pager adapter is built with the
 * tab count read from the layout. Page swipes move the selected tab through
 * TabLayoutOnPageChangeListener, and tab selections go to TabSelectedListener along with the pager
 * and layout, so the two stay in step.
 */
package com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import mm.EarnCreditPagerAdapter;

import np.TabSelectedListener;

import timber.log.Timber;

public class EarnCreditActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_credit_show);
        TitleBar.setUp(EarnCreditActivity.this, getBaseContext().getResources().getString(R.string.earn_credit), true);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        TabItem tabTopViewed = findViewById(R.id.tabTopViewed);
        TabItem tabTopValued = findViewById(R.id.tabTopValued);
        TabItem tabLatest = findViewById(R.id.tabLatest);
        TabItem tabCategories = findViewById(R.id.tabCategories);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter's page count comes from the TabLayout, so the pager has as many pages as the
        // layout has tabs.
        EarnCreditPagerAdapter pagerAdapter = new EarnCreditPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), 1);
        System.out.println("count"+tabLayout.getTabCount());
        Timber.e( "Tab count = " + tabLayout.getTabCount());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, viewPager, tabLayout));


    }

    /**
     * Finishes only on the home button, yet returns true for every item, so no menu item reaches
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
