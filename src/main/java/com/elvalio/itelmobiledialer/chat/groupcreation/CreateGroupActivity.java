/*
 * Screen for choosing contacts for a group chat. It reads the prior selection and the group
 * settings from intent extras, shows a secret-chat icon when the encryption flag is 1, and lists
 * contacts from a cursor loader in a RecyclerView through GroupContactsAdapter. The search field
 * and the done and cancel buttons get listeners built with this activity, which is how they reach
 * its public fields. The loader callbacks pass each cursor to the adapter, so the adapter must
 * exist before the loader starts.
 */
package com.elvalio.itelmobiledialer.chat.groupcreation;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o2_2;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.async.h_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupContactsLoader;

import java.util.ArrayList;

import groupcontacts.GroupCancelClickListener;
import groupcontacts.GroupContactsAdapter;
import groupcontacts.GroupDoneClickListener;

public class CreateGroupActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Value used for the encryption flag when the intent has no is_encrypted extra.
     */
    public static final int DEFAULT_INT = 0;
    public EditText searchField;
    public String groupName = "";
    public ArrayList selectedList;
    public boolean isSmsChat;
    public RecyclerView recyclerView;
    public GroupContactsAdapter adapter;
    /**
     * Defaults to "-1" only when the intent has no extras; otherwise it takes the GROUP_ID extra,
     * which is null when that extra is absent.
     */
    public String groupId = "-1";
    public boolean isGroupChatCreator, isSecretChat;
    /**
     * Only the value 1 shows the secret-chat icon; any other value hides it.
     */
    public int encryptionFlag = 0;

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.setCursor(data);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // The cursor is cleared so the adapter stops reading one that the loader is releasing.
        adapter.setCursor(null);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clears the adapter's selection after the default back handling has run.
        adapter.selectedItems.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_add_contacts_activity);
        // Without an extras bundle, selectedList stays null and every other field keeps its
        // default.
        if (getIntent().getExtras() != null) {
            selectedList = (ArrayList) getIntent().getSerializableExtra("SELECTED_LIST");
            ArrayList previousList = (ArrayList) getIntent().getSerializableExtra("PREVIOUS_LIST");
            getIntent().getStringExtra("GROUP_NAME");
            getIntent().getIntExtra("CREATE", 1);
            groupId = getIntent().getStringExtra("GROUP_ID");
            isSecretChat = getIntent().getBooleanExtra("SECRET_CHAT", false);
            // Defaults to true, so the screen treats the user as the group's creator unless the
            // intent says otherwise.
            isGroupChatCreator = getIntent().getBooleanExtra("IS_GROUP_CHAT_CREATOR", true);
            getIntent().getIntExtra("group_type", 1);
            isSmsChat = getIntent().getBooleanExtra("IS_SMS_CHAT", false);
            encryptionFlag = getIntent().getIntExtra("is_encrypted", DEFAULT_INT);
            // TextUtils.isEmpty treats null as empty, so this background task runs only for a real
            // group id.
            if (!TextUtils.isEmpty(groupId)) {
                Executor.ex(new h_2(this, 23));
            }
        }
        ImageView secretChatImage = findViewById(R.id.iv_secret_chat);
        if (encryptionFlag == 1) {
            secretChatImage.setVisibility(View.VISIBLE);
        } else {
            secretChatImage.setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.group_recyclerView);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Created before initLoader below, because onLoadFinished hands the cursor straight to
        // this adapter.
        adapter = new GroupContactsAdapter(this, selectedList, isSmsChat, isGroupChatCreator);
        recyclerView.setAdapter(adapter);
        // onCreateLoader ignores the id and the arguments, so this one call builds the only
        // loader.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        searchField = findViewById(R.id.group_search_field);
        searchField.addTextChangedListener(new o2_2(this));
        Button groupDoneField = findViewById(R.id.group_done_field);
        groupDoneField.setOnClickListener(new GroupDoneClickListener(this));
        Button groupCancelField = findViewById(R.id.group_cancel_field);
        groupCancelField.setOnClickListener(new GroupCancelClickListener(this));
    }

    @NonNull
    @Override
    public final Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new GroupContactsLoader(this, this, 1);
    }
}
