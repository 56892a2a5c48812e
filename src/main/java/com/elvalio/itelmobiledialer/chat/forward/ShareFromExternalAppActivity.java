/*
 * Lets the user pick chat recipients and then either forwards the messages held in
 * MessageSelection or sends text or files that another app shared through a SEND or SEND_MULTIPLE
 * intent. onCreate reads the picker extras and empties the shared recipient list in
 * MessageForwardSelectedItems. For an external share, it also stores the shared text or file paths
 * in the helper. onResume sets the text and file service flags, and done checks them before
 * sending to each entry in that recipient list. The static state in ContactPickerState and
 * MessageForwardSelectedItems is shared with the contact list fragment and the sending code, so it
 * is reset when the activity starts and when it pauses.
 */
package com.elvalio.itelmobiledialer.chat.forward;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.huawei.location.d_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.AppUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.api.RCellApi;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.util.I;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.im.chat_window.messageSender.CustomizableSender;
import com.solnetro.base.im.forward.MessageForwardSelectedItems;
import com.solnetro.base.im.forward.ShareFromExternalAppActivityHelper;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.elvalio.itelmobiledialer.util.ChatSession;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.solnetro.base.im.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactSelectiontype;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.ContactPickerType;

import adapter.PickedContactsAdapter;

import config.AppConfig;

import app.settings.FeatureFlags;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import contactpicker.ContactPickerState;

import app.dashboard.DashboardActivity;
import dashboardbase.ResumeProfileAnswer;

import dashboardintent.DashboardIntents;

import databinding.ActivityContactPickerActivityBinding;

import forward.ForwardMessageTask;

import intentutil.IntentBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.text.StringsKt;

import timber.log.Timber;

import variants.VariantSettings;

/**
 * The activity has two modes, chosen by isPickingForForward: forwarding existing chat messages, or
 * sending content received from another app.
 */
public class ShareFromExternalAppActivity extends BaseActivity {
    private static final ArrayList selectedItems = new ArrayList();
    /**
     * Only logged by done here; because it is static, its contents last across instances of the
     * activity.
     */
    public static final ArrayList<Object> item_list = new ArrayList<>();
    public ShareFromExternalAppActivityHelper shareHelper = new ShareFromExternalAppActivityHelper();
    public ContactListFragment contactListFragment;
    public PickedContactsAdapter selectedAdapter;
    public ActivityContactPickerActivityBinding binding;
    public Toolbar toolbar;
    public SearchView searchView;
    /**
     * -1 means no limit was supplied; onCreate copies the value into
     * ContactPickerState.maxSelectionLimit only when it differs from -1.
     */
    public int maxLimit = -1;
    public ContactType contactType;
    public ContactSelectiontype selectionType;
    public boolean isPickingForChat = true;
    /**
     * Set only from the "isPickingForForword" extra, whose key spelling must match the one
     * startForForward writes; false means the external-share mode.
     */
    public boolean isPickingForForward = false;
    /**
     * onCreate installs this as ContactPickerState.selectionListener.
     */
    public final d_2 selectionCallback = new d_2(this, 11);
    // whether text messages may be sent
    public boolean nerror = true;
    // whether files may be uploaded
    public boolean ferror = true;

    /**
     * Opens the picker in forward mode. NEW_TASK lets a non-activity context start it, and
     * CLEAR_TOP with SINGLE_TOP reuses an instance already at the top of the task instead of
     * stacking a new one.
     */
    public static void startForForward(Context context) {
        Intent intent = new Intent(context, ShareFromExternalAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isPickingForForword", true);
        context.startActivity(intent);
    }

    /**
     * Send handler. It first rejects the send when the needed service flag is off, then forwards
     * or shares to every selected recipient. It finishes the activity only in share mode.
     */
    public void done(View view) {
        Timber.d("item list %s", item_list);
        if (isPickingForForward) {
            // In forward mode, the content kind comes from MessageSelection. If it contains any
            // file, ferror must be true; a text-only selection needs nerror instead.
            if (MessageSelection.containsFile() && !ferror) {
                I.toast(getResources().getString(R.string.file_upload_service_not_available), true);
                return;
            }

            if (!MessageSelection.containsFile() && !nerror) {
                I.toast(getResources().getString(R.string.text_msg_service_not_available), true);
                return;
            }

        } else {
            // In share mode, the MIME type decides the content kind: "text/plain" is checked
            // against nerror, and anything else, such as "image/jpeg", against ferror.
            String mimeType = getIntent().getType();

            if (!mimeType.startsWith("text/") && !ferror) {
                I.toast(getResources().getString(R.string.file_upload_service_not_available), true);
                return;
            }

            if (mimeType.startsWith("text/") && !nerror) {
                I.toast(getResources().getString(R.string.text_msg_service_not_available), true);
                return;
            }
        }
        if (isPickingForForward) {
            ShareFromExternalAppActivityHelper helper = this.shareHelper;
            String couldNotResolveKeys = getString(R.string.couldNotResolveKeys);
            String resolvingKeys = getString(R.string.resolvingEndToEndEncryptionKeys);
            String sendingFailed = getString(R.string.sorry_file_sending_failed);

            Timber.Forest.d("Forwarding " + MessageForwardSelectedItems.getInstance().getSelectedItemList());

            // With no recipients picked, nothing is forwarded, and the toast below tells the user;
            // the activity stays open so they can pick.
            if (MessageForwardSelectedItems.getInstance().getSelectedItemList().size() > 0) {
                // The two forwarding branches differ only in the extra downloadUnDownloadedFile
                // call and in the last argument passed to ForwardMessageTask. Both show a
                // non-cancellable dialog and hand it to the task on the executor together with the
                // current chat session.
                if (MessageSelection.containsFile()) {
                    helper.downloadUnDownloadedFile();
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setTitle("Forwarding message...");
                    dialog.setCancelable(false);
                    dialog.show();
                    ChatSession session = ChatSessionHolder.getInstance().getCurrentSession();
                    Executor.ex(new ForwardMessageTask(resolvingKeys, this, couldNotResolveKeys, dialog, session, 0));
                } else {
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setTitle("Forwarding message...");
                    dialog.setCancelable(false);
                    dialog.show();
                    ChatSession session = ChatSessionHolder.getInstance().getCurrentSession();
                    Executor.ex(new ForwardMessageTask(resolvingKeys, this, couldNotResolveKeys, dialog, session, 1));
                }
            } else {
                Toast.makeText(this, "No one is selected to forward this message", Toast.LENGTH_LONG).show();
            }
        } else {
            ShareFromExternalAppActivityHelper helper = this.shareHelper;

            Timber.Forest.tag("ShareExternalData");
            Timber.Forest forest = Timber.Forest;
            forest.d("shareAndExit ++ %s", helper.getTextToSend());

            forest.d("OtherAppIntent " + MessageForwardSelectedItems.getInstance().getSelectedItemList());

            // If no recipient is selected, every send is skipped, but the activity still finishes.
            if (MessageForwardSelectedItems.getInstance().getSelectedItemList().size() > 0) {

                Iterator iterator = MessageForwardSelectedItems.getInstance().getSelectedItemList().iterator();

                String destNumber;
                while (iterator.hasNext()) {
                    MessageForwardSingleItem messageForwardListItem = (MessageForwardSingleItem) iterator.next();

                    // Text is sent only when the helper holds non-empty text, so a file-only
                    // share, whose text is never set in onCreate, skips this step for every
                    // recipient.
                    destNumber = helper.getTextToSend();
                    boolean encrypted;
                    if (destNumber != null && destNumber.length() > 0) {
                        // A non-null group id routes the message to the group with the group flag
                        // true; otherwise, it goes to the item's number with the flag false. In
                        // both cases, encryption is on when getEncryptMessage() returns 1.
                        encrypted = messageForwardListItem.getGroupId() != null;

                        if (encrypted) {
                            CustomizableSender.sendMessage(helper.getTextToSend(), messageForwardListItem.groupId, true,
                                    messageForwardListItem.getEncryptMessage() == 1);

                            // A chat window is opened for each recipient, so several recipients
                            // open several chats one after another.
                            ChatWindowActivity.openChat(this.getApplicationContext(), (String) null, messageForwardListItem.groupId, messageForwardListItem.getEncryptMessage() == 1);
                        } else {
                            CustomizableSender.sendMessage(helper.getTextToSend(), messageForwardListItem.number, false,
                                    messageForwardListItem.getEncryptMessage() == 1);

                            ChatWindowActivity.openChat(this.getApplicationContext(), messageForwardListItem.number, (String) null, messageForwardListItem.getEncryptMessage() == 1);
                        }
                    }

                }

                // Every file is sent to every recipient, using the file's base name and an empty
                // caption. For example, two files and three recipients give six sends and six
                // openChat calls.
                if (helper.getFilePathList() != null && helper.getFilePathList().size() > 0) {
                    helper.downloadUnDownloadedFile();
                    Iterator resume_list_item_iterator = helper.getFilePathList().iterator();

                    // The outer loop body runs once: the inner loop drains the file iterator, and
                    // the break then leaves.
                    while (true) {
                        while (resume_list_item_iterator.hasNext()) {
                            String uri = (String) resume_list_item_iterator.next();

                            Iterator messageForwardListItemIterator = MessageForwardSelectedItems.getInstance().getSelectedItemList().iterator();

                            while (messageForwardListItemIterator.hasNext()) {
                                MessageForwardSingleItem messageForwardListItem = (MessageForwardSingleItem) messageForwardListItemIterator.next();

                                boolean isGroup = messageForwardListItem.getGroupId() != null;
                                if (isGroup) {
                                    File file = new File(uri);
                                    String name = file.getName();
                                    CustomizableSender.sendFileMessageWithCaption(uri, name, "", messageForwardListItem.groupId, true,
                                            messageForwardListItem.getEncryptMessage() == 1);

                                    ChatWindowActivity.openChat(this.getApplicationContext(), (String) null, messageForwardListItem.groupId, messageForwardListItem.getEncryptMessage() == 1);
                                } else {
                                    File file = new File(uri);
                                    String name = file.getName();
                                    CustomizableSender.sendFileMessageWithCaption(uri, name, "", messageForwardListItem.number, false,
                                            messageForwardListItem.getEncryptMessage() == 1);

                                    ChatWindowActivity.openChat(this.getApplicationContext(), messageForwardListItem.number, (String) null, messageForwardListItem.getEncryptMessage() == 1);
                                }
                            }
                        }

                        break;
                    }
                }

                // With more than one recipient and no active DashboardActivity, the app's launch
                // task is restarted with chatTabSelected. Otherwise, including any
                // single-recipient share, a broadcast asks the dashboard to show the chat history
                // page.
                if (!DashboardActivity.isActive && MessageForwardSelectedItems.getInstance().getSelectedItemList().size() > 1) {
                    Timber.Forest.i("move to chat history page1");

                    Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                    ComponentName componentName = null;
                    if (launchIntent != null) {
                        componentName = launchIntent.getComponent();
                    }

                    // makeRestartActivityTask clears the existing task and starts the launcher
                    // activity as its new root.
                    Intent restartIntent = Intent.makeRestartActivityTask(componentName);
                    restartIntent.putExtra("chatTabSelected", true);
                    this.startActivity(restartIntent);
                } else {
                    Timber.Forest.i("move to chat history page2");
                    Context applicationContext = this.getApplicationContext();
                    HashMap dashboardIntentMap = DashboardIntents.intentMap;
                    Intent historyIntent = IntentBuilder.build("com.elvalio.itelmobiledialer.dashboardintent",
                            "show_im_history_page", "");
                    SimpleBroadcaster.broadcast(historyIntent);
                }
            }

            // Runs in share mode even when nothing was sent, so the user returns to the sharing
            // app or the dashboard.
            finish();
            Timber.Forest.i("shareAndExit --");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.shareHelper = new ShareFromExternalAppActivityHelper();
        // Reset first, because the limit is static; without this, a limit set by an earlier picker
        // would still apply here when this intent has no maxLimitKey.
        ContactPickerState.maxSelectionLimit = -1;

        if (getIntent().hasExtra("contactType")) {
            contactType = (ContactType) getIntent().getSerializableExtra("contactType");
        }

        if (getIntent().hasExtra("contactSelectionType")) {

            selectionType = (ContactSelectiontype) getIntent().getSerializableExtra("contactSelectionType");
        }

        // Missing or null extras fall back to app contacts with multiple selection.
        if (contactType == null) {
            contactType = ContactType.APP;
        }

        if (selectionType == null) {
            selectionType = ContactSelectiontype.MULTIPLE_SELECT;
        }

        // The default FeatureFlags.maxContacts is used only if the key exists but does not hold an
        // int.
        if (getIntent().hasExtra("maxLimitKey")) {
            this.maxLimit = getIntent().getIntExtra("maxLimitKey", FeatureFlags.maxContacts);
        }

        if (getIntent().hasExtra("isPickingForChat")) {
            this.isPickingForChat = getIntent().getBooleanExtra("isPickingForChat", true);
        }

        if (getIntent().hasExtra("isPickingForForword")) {
            this.isPickingForForward = getIntent().getBooleanExtra("isPickingForForword", false);
        }

        boolean ownContactsAllowed = false;

        if (getIntent().hasExtra("ownContactAllowed")) {
            ownContactsAllowed = getIntent().getBooleanExtra("ownContactAllowed", false);
        }

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_picker_activity);

        // Any exception from starting DialerService is printed and ignored, so the picker still
        // opens.
        Intent intent = new Intent(this, DialerService.class);

        try {
            this.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!NameResolver.isInitialized()) {
            NameResolver.initialize(this);
        }

        CommonData.initialize(this);

        // Emptied so that recipients picked in an earlier run are not reused by done.
        MessageForwardSelectedItems.getInstance().getSelectedItemList().clear();


        if (isPickingForForward) {
            toolbar = TitleBar.setUp(this, getString(R.string.forward_to), true);
        } else {
            toolbar = TitleBar.setUp(this, getString(R.string.send_to), true);

            ShareFromExternalAppActivityHelper helper = this.shareHelper;
            String sendingFailed = getString(R.string.sorry_file_sending_failed);

            Intent sharedIntent = this.getIntent();
            String action = sharedIntent.getAction();
            String type = sharedIntent.getType();
            // A fresh list is set before any prepareFileUri call, so paths from an earlier share
            // do not remain.
            helper.setFilePathList(new ArrayList<>());

            Timber.Forest.tag("ShareExternalData");
            Timber.Forest.d("handleDataFromOtherApps: Type :" + type);

            // Other actions, or a null type, leave both the text and the file list empty, and done
            // then sends nothing.
            if ("android.intent.action.SEND".equals(action) && type != null) {
                // Shared content counts as text only when the type starts with "text/" and there
                // is no STREAM extra. A "text/plain" share carrying a stream goes to the file
                // branch. A missing EXTRA_TEXT becomes "", which done treats as no text.
                if (StringsKt.startsWith(type, "text/", false) && sharedIntent.getParcelableExtra("android.intent.extra.STREAM") == null) {
                    Timber.Forest.tag("ShareExternalData");
                    Timber.Forest.d("handleDataFromOtherApps:  Text: " + sharedIntent.getStringExtra("android.intent.extra.TEXT"));
                    String sharedText = sharedIntent.getStringExtra("android.intent.extra.TEXT");
                    helper.setTextToSend(sharedText != null ? sharedText : "");
                } else {
                    helper.downloadUnDownloadedFile();
                    helper.prepareFileUri((Uri) sharedIntent.getParcelableExtra("android.intent.extra.STREAM"), this, sendingFailed);
                }
            } else if ("android.intent.action.SEND_MULTIPLE".equals(action) && type != null) {
                helper.downloadUnDownloadedFile();

                try {

                    // Each URI is prepared in order. Because the try surrounds the whole loop, an
                    // exception on one URI is printed and skips the remaining ones.
                    ArrayList<Uri> imageUris = sharedIntent.getParcelableArrayListExtra("android.intent.extra.STREAM");

                    if (imageUris != null) {

                        int count = imageUris.size();
                        for (int i = 0; i < count; ++i) {
                            helper.prepareFileUri(imageUris.get(i), this, sendingFailed);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        if (toolbar != null)
            toolbar.setSubtitleTextColor(AppUtil.getAttributeColor(this, R.attr.colorOnSurface));

        binding.doneButton.setVisibility(View.VISIBLE);
        // Done is shown and the selection panel is made visible.
        ContactPickerState.selectionListener = this.selectionCallback;
        binding.selectedContactsPanel.setVisibility(View.VISIBLE);
        binding.extraOptionsPanel.setVisibility(View.GONE);

        // The limit is applied only when the intent supplied maxLimitKey; otherwise, it stays at
        // the -1 set above.
        if (this.maxLimit != -1) {
            ContactPickerState.maxSelectionLimit = this.maxLimit;
        }


        contactListFragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("list_type_key", 1);
        contactListFragment.setArguments(bundle);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The contact list goes into contactListFrame and is committed asynchronously, so it is
        // not attached yet when onCreate returns.
        fragmentTransaction.add(R.id.contactListFrame, contactListFragment, null);
        fragmentTransaction.commit();

        selectedAdapter = new PickedContactsAdapter();
        // The picked contacts appear in a single horizontal row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.selectedContactsRecyclerView.setLayoutManager(layoutManager);
        binding.selectedContactsRecyclerView.setAdapter(selectedAdapter);


        // AppConfig chooses between chips and the horizontal head list for showing picks; any
        // other picker type leaves both views as the layout defines them.
        if (AppConfig.contactPickerType == ContactPickerType.Chip) {
            binding.chipGroup.setVisibility(View.VISIBLE);
            binding.selectedContactsRecyclerView.setVisibility(View.GONE);

        } else if (AppConfig.contactPickerType == ContactPickerType.Head) {
            binding.chipGroup.setVisibility(View.GONE);
            binding.selectedContactsRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the search menu and wires the SearchView to the activity's searchable
     * configuration. On non-RCELL variants, it first restyles the search widgets.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.contact_picker_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

        this.searchView = null;

        if (menuItem != null) {
            this.searchView = (SearchView) menuItem.getActionView();

            // The search and close icons are tinted with colorOnSurface when found. The cursor
            // drawable is set by reflection on TextView's private field; any failure there is
            // printed and the default cursor stays.
            if (VariantSettings.dialerVariant != DialerService.DialerVariant.RCELL) {
                ImageView searchButton = findViewById(androidx.appcompat.R.id.search_button);
                ImageView closeButton = findViewById(androidx.appcompat.R.id.search_close_btn);
                AutoCompleteTextView searchText = findViewById(androidx.appcompat.R.id.search_src_text);

                if (searchButton != null) {
                    searchButton.setColorFilter(AppUtil.getAttributeColor(this,R.attr.colorOnSurface), PorterDuff.Mode.SRC_IN);
                }

                if (closeButton != null) {
                    closeButton.setColorFilter(AppUtil.getAttributeColor(this, R.attr.colorOnSurface), PorterDuff.Mode.SRC_IN);
                }
                try {
                    Field mCursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorField.setAccessible(true);
                    mCursorField.set(searchText, R.drawable.cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }

        // A max width of Integer.MAX_VALUE lets the expanded search field take the full toolbar
        // width instead of the widget's default cap.
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
            this.searchView.setMaxWidth(Integer.MAX_VALUE);
            this.searchView.setIconifiedByDefault(true);
            this.searchView.setOnQueryTextListener(new com.google.android.gms.internal.location.h_2(this, 1));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar's up button closes the picker. Every item is reported as handled, so no other
     * menu processing follows.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }

    /**
     * The static picks in ContactPickerState are dropped whenever the activity leaves the
     * foreground. MessageForwardSelectedItems is not cleared here.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ContactPickerState.selectedContacts.clear();
    }

    /**
     * Refreshes the service flags on RCELL only; other variants keep both flags at their initial
     * true.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (VariantSettings.dialerVariant == DialerService.DialerVariant.RCELL) {

            // Both flags start false. Without profile data, they stay false and a toast is shown,
            // so done rejects every send until a later resume finds profile data.
            ferror = nerror = false;

            if (RCellApi.hasProfileData()) {
                boolean isExpired = RCellApi.getInstance().getProfileData().getServiceExpirations().getOutgoingService().isTextMessageExpired();
                Timber.d("RCellApi-Test serviceStatus status for Text Message isExpired: %s", !isExpired);
                nerror = !isExpired;

                isExpired = RCellApi.getInstance().getProfileData().getServiceExpirations().getOutgoingService().isFileUploadExpired();
                Timber.d("RCellApi-Test serviceStatus status for Voice Message isExpired: %s", !isExpired);

                ferror = !isExpired;

            } else {
                I.toast(getString(R.string.failed_to_communicate_with_the_server), true);
            }

            int defVal = AgniDashboardActivity.DEFAULT_POSITION;

            // The fresh profile request is made after the flags are set, so this resume's flags
            // come from the profile data held at that moment.
            RCellApi.getInstance().profileRequest(new ResumeProfileAnswer());
        }
    }
}
