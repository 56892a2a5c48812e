/*
 * Hosts the broadcast list screen: a titled bar, a ChatListFragment created with getInstance(3) in
 * containerOne, and a click listener on the create button.
 */
package com.elvalio.itelmobiledialer.chat.broadCastChat;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.material.textfield.b_2;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.solnetro.base.im.chatList.ChatListFragment;

public class BroadCastChatListActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_list);
        TitleBar.setUp(this, getString(R.string.broadcast_title), true);
        // Adding the fragment only on first creation avoids a duplicate, since after recreation
        // the FragmentManager restores the fragment tagged broadcast_list_frag.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.containerOne, ChatListFragment.getInstance(3), "broadcast_list_frag");
            fragmentTransaction.commit();
        }
        // The create button's handler is built with this activity and the value 9.
        findViewById(R.id.create_broadcast_list).setOnClickListener(new b_2(this, 9));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item is reported as handled, so none of them reach the base class.
        return true;
    }
}
