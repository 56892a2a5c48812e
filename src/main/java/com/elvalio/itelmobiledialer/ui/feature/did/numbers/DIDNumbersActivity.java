/*
 * Hosts the DID numbers screen. It sets the layout and a toolbar titled with the my-number string,
 * and adds a DIDNumbersFragment into the container when the activity is first created. It also
 * offers an info menu item that opens an explanatory alert. The fragment does all the list work;
 * the activity only supplies the frame, the menu and the help dialog.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import toolbar.ToolbarHelper;

public final class DIDNumbersActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_did);
        String string = getString(R.string.my_number_did);
        ToolbarHelper.setupToolbar(this, string, true);
        // A non-null bundle means the system is recreating the activity and the fragment manager
        // restores the earlier fragment itself, so adding one here as well would stack a second
        // copy.
        if (savedInstanceState == null) {
            FragmentManager fragManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragManager.beginTransaction();
            transaction.add(R.id.container, new DIDNumbersFragment(), DIDNumbersActivity.class.getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.info_question_mark_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.info_question_mark) {
            String string = getString(R.string.did_feature_dialog_title);
            String string2 = getString(R.string.did_feature_dialog_description);
            // The alert helper comes from BaseActivity.
            alert(string, string2);
        }
        // Every item, the info one included, still passes to the superclass so its handling is
        // kept.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(new DIDNumbersFragment());
        transaction.commit();
    }
}
