/*
 * Screen that hosts AdvancedSearchFragment in either search mode or designation-update mode.
 * onCreate reads the mode from the launching intent into a static flag, passes it to the fragment
 * as an argument, sets a matching title on the bar, and swaps the fragment into its holder. The
 * home button closes the screen, and a map caches looked-up views by id.
 */
package com.elvalio.itelmobiledialer.contact.advancedsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import search.AdvancedSearchFragment;

import java.util.LinkedHashMap;

public final class AdvancedSearchAndUpdateDesignationActivity extends BaseActivity {
  /**
   * Static, so the value outlives this activity, and a launch with no intent keeps the previous
   * mode.
   */
  public static boolean isForDesignationUpdate;
  public final LinkedHashMap viewCache = new LinkedHashMap();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    if (intent != null) {
      isForDesignationUpdate = intent.getBooleanExtra("isForDesignationUpdate", false);
    }

    this.setContentView(R.layout.activity_advanced_search);
    AdvancedSearchFragment fragment = new AdvancedSearchFragment();
    Bundle arguments = new Bundle();
    arguments.putBoolean("isForDesignationUpdate", isForDesignationUpdate);
    fragment.setArguments(arguments);
    String title;
    if (isForDesignationUpdate) {
      title = this.getString(R.string.update_designation);
    } else {
      title = this.getString(R.string.advancedSearch);
    }

    TitleBar.setUp(this, title, true);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.advancedSearchFragmentHolder, fragment, "ASF");
    transaction.commit();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      this.finish();
    }

    // Reports every menu item as handled, so none is passed on to other handlers.
    return true;
  }

  @Override
  public final void _$_clearFindViewByIdCache() {
    this.viewCache.clear();
  }

  // Looks up a view by id, caching the result for later calls.
  @Override
  public final View _$_findCachedViewById(int id) {
    LinkedHashMap cache = this.viewCache;
    View view = (View)cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      // Ids with no view are not stored, so each call for them repeats findViewById.
      if (view != null) {
        cache.put(id, view);
      } else {
        view = null;
      }
    }

    return view;
  }
}
