/*
 * Shows the news feed as tabbed pages. A ViewPager is filled by NewsfeedPagerAdapter with one page
 * per tab declared in the layout. Page swipes move the selected tab through
 * TabLayoutOnPageChangeListener, and tab selections go to an ActionClickListener.
 */
package com.elvalio.itelmobiledialer.newsfeed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;

import tabs.ActionClickListener;

import newsfeedadapter.NewsfeedPagerAdapter;

public class NewsfeedActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsfeed);

        TitleBar.setUp(this, this.getBaseContext().getResources().getString(R.string.news_feed), true);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        TabItem tabAll = findViewById(R.id.all);
        TabItem tabBangladesh = findViewById(R.id.bangladesh);
        TabItem tabInternational = findViewById(R.id.international);
        TabItem tabTechnology = findViewById(R.id.technology);


        // The page count is read from the tabs already inflated into tabLayout, so a tab added to
        // the layout also adds a page.
        NewsfeedPagerAdapter adapter = new NewsfeedPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), 0);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new ActionClickListener(this, 1));

    }

    /**
     * Every item is reported as handled by returning true, but only the home item acts, by
     * finishing the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


}
