/*
 * Opens one chat, a user's number or a group, from its intent extras, and finishes at once when
 * neither gives a target. onCreate marks the chat as the active one in shared static holders
 * (Target, ChatProperties, ChatSessionHolder), which onResume sets again and onPause clears. A
 * view model built for the target feeds two paged lists, the regular messages and the future
 * messages, through ChatWindowKTHelper flows into the two page listeners at the bottom of the
 * class. Those listeners decide whether to scroll to the newest message and mark the chat as read.
 * Typing sends throttled typing notices, and the send button goes through quote mode, SMS or a
 * regular send. A call event listener keeps the call status bar in step with the running call, and
 * is registered in onCreate and removed in onDestroy.
 */
package com.solnetro.base.im.theWindow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType;
import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.chat_window.ChatDialogs;
import com.solnetro.base.im.chat_window.memory.MessageSearch;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.im.chat_window.messageSender.CustomizableSender;
import com.solnetro.base.im.messageBurn.BurnTimePicker;
import com.solnetro.base.im.theWindow.jetPack.ChatWindowViewModel;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;
import com.solnetro.base.other.helper_chat.Target;

import java.util.ArrayList;

import app.messages.DraftHelper;
import poll.PollClickListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import callback.ApiCallback;
import androidx.paging.PagingData;
import com.solnetro.base.util.Delayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;

/**
 * The chat window of one chat: a user's number, or a group, opened by the extras KEY_NUMBER or
 * KEY_GROUP_ID (with KEY_IS_BROADCAST, KEY_IS_SMS_CHAT and KEY_IS_ENCRYPTED). It lists the chat's
 * messages (newest at the bottom, position 0) and its future messages from the view model, and
 * sends what is typed; the text not yet sent is kept as the chat's draft.
 */
public class ChatWindowActivity extends BaseActivity {
    /**
     * The request code for PollCreationActivity; onActivityResult matches on it to send the
     * created poll.
     */
    private static final int REQUEST_POLL = 41;

    /**
     * The number run through PhoneNumberUtil.translateNumber; null in a group chat.
     */
    public String targetPhoneNumber;
    public String groupId;
    /**
     * True whenever KEY_GROUP_ID is non-empty, whatever KEY_NUMBER holds.
     */
    public boolean isGroupChat;
    public boolean isEncrypted;
    /**
     * Read from KEY_IS_SMS_CHAT, which startChat never puts, so chats opened through startChat are
     * not SMS chats.
     */
    public boolean isSmsChat;
    /** The chat's id: the group id of a group chat, else the other party's number. */
    public String target;

    /**
     * Made by the factory in onCreate with the chat's target and flags, after target is known.
     */
    public ChatWindowViewModel viewModel;
    /**
     * The regular messages, laid out in reverse so position 0 (the newest) sits at the bottom.
     */
    public JetPackChatAdapter chatAdapter;
    /**
     * Messages of MessageType.FUTURE, shown in their own reversed list.
     */
    public JetPackChatAdapter futureChatAdapter;
    public RecyclerView rvMessages;
    public RecyclerView rvFutureMessages;
    public TextView tvName;
    public TextView tvLastOnline;
    public TextView tvSmsRate;
    public TextView tvCallStatus;
    public TextView tvQuote;
    public View callStatusLayout;
    public View quoteLayout;
    public View notificationSetupLayout;
    public View searchLayout;
    public EditText etMessage;
    public EditText etSearch;
    public ImageView btnBurn;
    public ChatWindowEditTextManager chatWindowEditTextManager;
    public BackgroundHelper backgroundHelper;
    /**
     * The preference key of this chat's own background, target + "_chat_background".
     */
    public String backgroundKey;
    /**
     * Runs on the main thread; it times the typing notice and the delayed read marking after a
     * page is submitted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True only while MessagePagesListener submits a page.
     */
    public boolean isChatWindowUpdating;
    /**
     * Set after a send or a poll; the next regular page collection clears it and scrolls to the
     * newest message.
     */
    public boolean wasMessageSend;
    /**
     * True only while the close-quote button leaves quote mode and clears MessageQuoteInfo.
     */
    public boolean closeQuoteEvent;
    public boolean mentionEvent;
    public int lastScrolledAdapterRange = -1;
    /** The call id of a message to highlight once the list is in (e.g. one opened from the important messages). */
    public String ocidToHighlight;
    /**
     * Mirrors the view model's burn setting, so the burn button can ask the picker for the
     * opposite state.
     */
    public boolean isBurnOn;

    /**
     * Kept as a field so the same instance that onCreate registers is the one onDestroy
     * unregisters.
     */
    private final ChatWindowEventRouter chatWindowEventListener = new ChatWindowEventRouter(this);
    /**
     * Same reason as above: added to the call event hook in onCreate and removed in onDestroy.
     */
    private final CallStatusListener callEventListener = new CallStatusListener(this);

    /** Opens the chat of number, or of groupId when isGroup or groupId is given. */
    public static void startChat(Context context, String number, String groupId, boolean isGroup, boolean isBroadcast,
                                 boolean isEncrypted, String ocid) {
        Intent intent = new Intent(context, ChatWindowActivity.class);
        // Choosing group mode with an empty groupId puts an empty KEY_GROUP_ID and no KEY_NUMBER,
        // so onCreate finds no target and finishes.
        if (isGroup || !TextUtils.isEmpty(groupId)) {
            intent.putExtra("KEY_GROUP_ID", groupId);
        } else {
            intent.putExtra("KEY_NUMBER", number);
        }
        intent.putExtra("KEY_IS_BROADCAST", isBroadcast);
        intent.putExtra("KEY_IS_ENCRYPTED", isEncrypted);
        intent.putExtra("KEY_OCID", ocid);
        // A non-activity context (a service or the application) can only start an activity into a
        // new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the chat with exactly the same extras as startChat.
     */
    public static void simpleTestStart(Context context, String number, String groupId, boolean isGroup, boolean isBroadcast,
                                       boolean isEncrypted, String ocid) {
        startChat(context, number, groupId, isGroup, isBroadcast, isEncrypted, ocid);
    }

    /**
     * A one-to-one chat unless groupId is non-empty, never a broadcast, with no message to
     * highlight.
     */
    public static void openChat(Context context, String number, String groupId, boolean isEncrypted) {
        startChat(context, number, groupId, false, false, isEncrypted, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("KEY_GROUP_ID");
        isGroupChat = !TextUtils.isEmpty(groupId);
        String number = intent.getStringExtra("KEY_NUMBER");
        // A missing number becomes "" before translation, so a missing number leaves an empty
        // target, not a crash.
        targetPhoneNumber = isGroupChat ? null : PhoneNumberUtil.translateNumber(number == null ? "" : number);
        isEncrypted = intent.getBooleanExtra("KEY_IS_ENCRYPTED", false);
        isSmsChat = intent.getBooleanExtra("KEY_IS_SMS_CHAT", false);
        ocidToHighlight = intent.getStringExtra("KEY_OCID");
        target = isGroupChat ? groupId : targetPhoneNumber;
        // Returning before setContentView leaves the view fields null; onPause guards etMessage
        // for this path.
        if (TextUtils.isEmpty(target)) {
            finish();
            return;
        }
        // Shared state that marks this chat as the open one; onResume sets it again after onPause
        // clears ChatProperties.
        Target.target = target;
        ChatProperties.setActive(targetPhoneNumber, groupId, isEncrypted ? 1 : 0);
        ChatSessionHolder.getInstance().targetId = target;

        // Must come before the findViewById calls below.
        setContentView(R.layout.activity_chat_window);
        tvName = findViewById(R.id.tvName);
        if (isGroupChat) { // the group's name opens its details
            tvName.setOnClickListener(v -> startActivity(new Intent(this, com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity.class)
                    .putExtra("GROUP_ID", groupId).putExtra("is_encrypted_group", isEncrypted)));
        }
        tvLastOnline = findViewById(R.id.tvLastOnline);
        tvSmsRate = findViewById(R.id.tvSmsRate);
        tvCallStatus = findViewById(R.id.tvCallStatus);
        tvQuote = findViewById(R.id.tvQuote);
        callStatusLayout = findViewById(R.id.callStatusLayout);
        quoteLayout = findViewById(R.id.quoteLayout);
        notificationSetupLayout = findViewById(R.id.notificationSetupLayout);
        searchLayout = findViewById(R.id.searchLayout);
        etMessage = findViewById(R.id.etMessage);
        etSearch = findViewById(R.id.etSearch);
        btnBurn = findViewById(R.id.btnBurn);
        rvMessages = findViewById(R.id.rvMessages);
        rvFutureMessages = findViewById(R.id.rvFutureMessages);

        // ViewModelProvider keeps one view model per activity across configuration changes, so the
        // factory runs only when none exists yet.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ChatWindowViewModel(MessageType.REGULAR, target, isGroupChat, isSmsChat, isEncrypted);
            }
        }).get(ChatWindowViewModel.class);

        chatAdapter = new JetPackChatAdapter(isEncrypted, MessageType.REGULAR, null);
        // reverseLayout true puts position 0 at the bottom, so newest-first data reads top-down
        // from oldest to newest.
        rvMessages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        rvMessages.setAdapter(chatAdapter);
        futureChatAdapter = new JetPackChatAdapter(isEncrypted, MessageType.FUTURE, null);
        rvFutureMessages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        rvFutureMessages.setAdapter(futureChatAdapter);
        // Each collected page of regular messages reaches MessagePagesListener.onCollect, and each
        // future page reaches FutureMessagePagesListener.
        ChatWindowKTHelper.checkFlow(viewModel, this, new MessagePagesListener(this));
        ChatWindowKTHelper.checkFutureFlow(viewModel, this, new FutureMessagePagesListener(this));
        viewModel.getIsBurnMessageEnabled().observe(this, enabled -> {
            // Boolean.TRUE.equals turns a null value into false.
            isBurnOn = Boolean.TRUE.equals(enabled);
            btnBurn.setSelected(isBurnOn);
        });
        // Last-seen and presence only make sense for a single contact, so groups skip the
        // observer.
        if (!isGroupChat) {
            viewModel.getLiveSubscriberInfo().observe(this, subscriber -> SubscriberUtil.updateLastSeenText(
                    (com.solnetro.base.data.db.entities.subscribe.Subscriber) subscriber, tvLastOnline,
                    findViewById(R.id.presenceLayout), findViewById(R.id.ivPresenceState)));
        }

        chatWindowEditTextManager = new ChatWindowEditTextManager(this, etMessage);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only inserted characters count (count > 0); deletions, clearing after send and
                // draft restore send no typing notice.
                if (count > 0 && !restoringDraft) {
                    sendTyping();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        backgroundHelper = new BackgroundHelper(findViewById(R.id.chatWindowRoot));
        // The key read by BackgroundHelper, which falls back to the all-chats background.
        backgroundKey = target + "_chat_background";
        backgroundHelper.changeBackGround(backgroundKey);

        findViewById(R.id.btnSend).setOnClickListener(v -> sendTypedMessage());
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnCloseQuote).setOnClickListener(v -> {
            // The flag brackets exactly the close and clear steps, then drops back to false.
            closeQuoteEvent = true;
            exitQuoteMode();
            MessageQuoteInfo.clear();
            closeQuoteEvent = false;
        });
        // The picker is asked for the opposite of the current burn state, so each tap toggles it.
        btnBurn.setOnClickListener(v -> BurnTimePicker.showBurnTimePicker(this, target, isGroupChat, !isBurnOn));
        findViewById(R.id.btnPoll).setOnClickListener(v -> startActivityForResult(new Intent(this, PollCreationActivity.class), REQUEST_POLL));
        findViewById(R.id.btnAttach).setOnClickListener(v -> showAttachMenu());
        findViewById(R.id.btnSearch).setOnClickListener(v -> enterExitSearchMode());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is read on the main thread, then the search and the Search event run in
                // the background, one task per edit.
                String key = s.toString();
                Executor.ex(() -> {
                    MessageSearch.getInstance().search(target, isGroupChat, key);
                    ChatWindowEventHook.dispatchEvent(com.elvalio.itelmobiledialer.types.ChatWindowEvent.Search, key);
                });
            }
        });

        ChatWindowEventHook.register(chatWindowEventListener);
        // The hook can be null, and then no call events reach this window.
        AbsCallEventHook hook = getCallEventHook();
        if (hook != null) {
            hook.addListener(callEventListener);
        }
        // The bar starts visible only when a call is already running; CallStatusListener hides it
        // later.
        callStatusLayout.setVisibility(AbsCallStates.callStates != null && AbsCallStates.callStates.getHasActiveCall() ? View.VISIBLE : View.GONE);
        tvSmsRate.setVisibility(isSmsChat ? View.VISIBLE : View.GONE);
        updateData();
        updateChatInputState();

        String initMessage = intent.getStringExtra("key_chat_init_message");
        restoringDraft = true;
        // A message passed in key_chat_init_message wins over the saved draft; restoringDraft
        // keeps this insertion from sending a typing notice.
        etMessage.setText(initMessage != null ? initMessage : draftPreferences().getString(target, ""));
        restoringDraft = false;
        // Puts the cursor after the restored text.
        etMessage.setSelection(etMessage.getText().length());
    }

    /**
     * When the last typing notice went out, in ms; it starts at 0, so the first keystroke always
     * sends one.
     */
    private long lastTypingSent;
    private boolean restoringDraft;

    /** Tells the other side that the user types, at most every 3 s, when the app's settings turn typing on. */
    public void sendTyping() {
        long now = System.currentTimeMillis();
        // Example: a notice sent at 10000 ms means a keystroke at 12500 is skipped (2500 < 3000)
        // and one at 13000 sends again.
        if (!app.settings.FeatureFlags.chatTyping || isSmsChat || now - lastTypingSent < 3000) {
            return;
        }
        lastTypingSent = now;
        // The notice goes out as a broadcast carrying the chat id, whether it is a group, and the
        // encryption flag as 1 or 0.
        Intent typing = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        typing.putExtra("typing", target);
        typing.putExtra("isGroup", isGroupChat);
        typing.putExtra("e2e", isEncrypted ? 1 : 0);
        com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(typing);
    }

    /**
     * Used only as the token of the pending restore, so a later notice can cancel that restore.
     */
    private final Runnable hideTyping = () -> tvLastOnline.setTag(null);

    /** user types in chat: this chat's header says so for 4 s, in place of the last-seen text. */
    public void showTyping(String user, String chat) {
        if (!target.equals(chat)) {
            return;
        }
        // The tag holds the last-seen text from before the notice; while a notice already shows,
        // the tag is kept, so the saved text is never the typing text.
        CharSequence shown = tvLastOnline.getTag() == null ? tvLastOnline.getText() : (CharSequence) tvLastOnline.getTag();
        String text = isGroupChat ? NameResolver.getContactNameFromNumberOrEmail(user) + " " + getString(R.string.typing) : getString(R.string.typing);
        tvLastOnline.setTag(shown);
        tvLastOnline.setText(text);
        // Drops the pending restore, so each new notice shows for a full 4 s from its own arrival.
        handler.removeCallbacksAndMessages(hideTyping);
        // After 4 s the saved text comes back and the tag is cleared, ready for the next notice.
        handler.postAtTime(() -> {
            tvLastOnline.setText((CharSequence) tvLastOnline.getTag());
            tvLastOnline.setTag(null);
        }, hideTyping, android.os.SystemClock.uptimeMillis() + 4000);
    }

    /** The draft store of the user's chats (DraftHelper), one entry per chat. */
    private SharedPreferences draftPreferences() {
        SharedPreferences preferences = DraftHelper.getDraftPreferences(this);
        // Falls back to a private preference file when DraftHelper gives none; onCreate and
        // onPause both use this, so they read and write the same store.
        return preferences != null ? preferences : getSharedPreferences("DRAFT_MESSAGE_PREFERENCE_KEY", MODE_PRIVATE);
    }

    /** Sends the typed text (an empty text is not sent), as an SMS in an SMS chat. */
    /** The attach menu (chat_attachment_dialog): what it opens sends into this chat (its session). */
    void showAttachMenu() {
        // The menu layout is inflated by hand and wrapped in its binding to reach its buttons.
        com.solnetro.base.im.databinding.ChatAttachmentDialogBinding menu = new com.solnetro.base.im.databinding.ChatAttachmentDialogBindingImpl(null,
                getLayoutInflater().inflate(R.layout.chat_attachment_dialog, null));
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(menu.getRoot()).show();
        // A new session carries this chat to the gallery or contact screen: encryption, group
        // flag, and target as groupId (the number in a one-to-one chat).
        com.elvalio.itelmobiledialer.util.ChatSession session = ChatSessionHolder.createSession();
        session.setEncrypted(isEncrypted);
        session.isGroup = isGroupChat;
        session.groupId = target;
        menu.openGallery.setOnClickListener(v -> {
            dialog.dismiss();
            // The session is prepared only once an option is picked, just before its screen
            // starts.
            session.prepare();
            startActivity(new Intent(this, com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity.class));
        });
        menu.sendContact.setOnClickListener(v -> {
            dialog.dismiss();
            session.prepare();
            startActivity(new Intent(this, com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.ContactShareActivity.class));
        });
    }

    public void sendTypedMessage() {
        // Surrounding whitespace is dropped, so text of only spaces counts as empty.
        String text = etMessage.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Quote mode is checked first, so a quoted reply in an SMS chat goes through
        // MessageQuoteInfo, not as an SMS.
        if (MessageQuoteInfo.isInQuoteMode) {
            MessageQuoteInfo.send(text, targetPhoneNumber, groupId, isEncrypted);
            exitQuoteMode();
            MessageQuoteInfo.clear();
        } else if (isSmsChat) {
            CustomizableSender.sendSMS(text, target, isGroupChat);
        } else {
            // A regular send runs off the main thread; the SMS path above runs on the calling
            // thread.
            Executor.ex(() -> CustomizableSender.sendMessage(text, target, isGroupChat, isEncrypted));
        }
        // Tells the next page collection to scroll to the newest message.
        wasMessageSend = true;
        // Clearing the input removes characters, so it sends no typing notice.
        etMessage.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_POLL && resultCode == RESULT_OK && data != null) {
            String title = data.getStringExtra(PollClickListener.EXTRA_POLL_TITLE);
            ArrayList<String> options = data.getStringArrayListExtra(PollClickListener.EXTRA_POLL_OPTIONS);
            // The title and options become poll message content, sent like a typed message.
            String poll = JsonMessageBuilder.getJsonPoll(title, options);
            wasMessageSend = true;
            // Sent with sendMessage even in an SMS chat.
            Executor.ex(() -> CustomizableSender.sendMessage(poll, target, isGroupChat, isEncrypted));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cleared the active chat, so returning to the window marks it active again.
        ChatProperties.setActive(targetPhoneNumber, groupId, isEncrypted ? 1 : 0);
        Target.target = target;
        // While the window shows, the received messages it binds count as seen (their senders are told).
        com.elvalio.itelmobiledialer.util.NidSearchHolder.getInstance().enabled = true;
        // Rebinds the visible rows while seen counting is on again.
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // etMessage is null when onCreate finished early; an empty input stores "", which restores
        // as an empty input.
        if (etMessage != null) {
            draftPreferences().edit().putString(target, etMessage.getText().toString()).apply();
        }
        // From here the chat is not the active one and bound messages no longer count as seen.
        ChatProperties.clear();
        com.elvalio.itelmobiledialer.util.NidSearchHolder.getInstance().enabled = false;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate so the events stop reaching a destroyed
        // window.
        ChatWindowEventHook.unregister(chatWindowEventListener);
        AbsCallEventHook hook = getCallEventHook();
        if (hook != null) {
            hook.removeListener(callEventListener);
        }
        // Drops any quote left unsent in this window.
        MessageQuoteInfo.clear();
        super.onDestroy();
    }

    /** First and last completely visible positions of the message list. */
    public Pair<Integer, Integer> getCurrentCompletelyViewPosition() {
        // Assumes the LinearLayoutManager set in onCreate; with the reversed layout, position 0 is
        // the newest message.
        LinearLayoutManager manager = (LinearLayoutManager) rvMessages.getLayoutManager();
        return new Pair<>(manager.findFirstCompletelyVisibleItemPosition(), manager.findLastCompletelyVisibleItemPosition());
    }

    /** First and last visible positions of the message list. */
    public Pair<Integer, Integer> getCurrentlyViewPosition() {
        LinearLayoutManager manager = (LinearLayoutManager) rvMessages.getLayoutManager();
        return new Pair<>(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
    }

    /** A page of messages is on screen: the chat's incoming messages count as read now. */
    public void onMessagesSubmitted() {
        // Runs in the background; MessagePagesListener calls this 20 ms after each submit.
        Executor.ex(() -> MessageRepo.get().markChatAsRead(target, isGroupChat));
    }

    public void onCallStatusHidden() {
        updateCallOptions();
    }

    public void exitQuoteMode() {
        quoteLayout.setVisibility(View.GONE);
        tvQuote.setText("");
    }

    /** Quotes the selected message: its text shows above the input until sent or closed. */
    public void quoteSelectedMessage() {
        // Takes the first selected message; with nothing selected nothing changes.
        Message message = MessageSelection.getFirstSelected();
        if (message == null) {
            return;
        }
        MessageQuoteInfo.set(message);
        // Posted to the main thread, so this can be called from any thread.
        runOnUiThread(() -> {
            // The quote bar shows the message's stored content as it is.
            tvQuote.setText(message.content);
            quoteLayout.setVisibility(View.VISIBLE);
            etMessage.requestFocus();
        });
    }

    public void scrollToPosition(int position) {
        ScrollHelper.scrollToPosition(position, rvMessages);
    }

    public void smoothScrollToPosition(int position) {
        ScrollHelper.smoothScrollToPosition(position, rvMessages);
    }

    public void hideSoftKeyboardHideCallAndViewSnap() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
        // Also closes the mention picker, which the keyboard would otherwise leave open.
        chatWindowEditTextManager.hideMentionMemberPickerFragment();
    }

    public void hideNotificationSetupLayout() {
        notificationSetupLayout.setVisibility(View.GONE);
    }

    /** Shows or hides the search bar; leaving search mode clears the search. */
    public void enterExitSearchMode() {
        // The bar's current visibility decides the direction, so each call toggles it.
        boolean entering = searchLayout.getVisibility() != View.VISIBLE;
        searchLayout.setVisibility(entering ? View.VISIBLE : View.GONE);
        if (!entering) {
            // Clearing the text runs the search watcher once more with "" before the search itself
            // is cleared.
            etSearch.setText("");
            MessageSearch.getInstance().clear();
            // Rebinds the rows so search marks go away.
            chatAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the chat's name: the group's name, or the contact's name or number. */
    public void updateData() {
        Executor.ex(() -> {
            // The name is looked up in the background and set on the main thread.
            String name = isGroupChat ? com.solnetro.base.data.db.repo.GroupRepo.get().getGroupName(groupId)
                    : NameResolver.getContactNameFromNumberOrEmail(targetPhoneNumber);
            // With no stored name the chat id (group id or number) shows instead.
            runOnUiThread(() -> tvName.setText(TextUtils.isEmpty(name) ? target : name));
        });
    }

    /** The call button shows only for a one-to-one chat with no call running. */
    public void updateCallOptions() {
        boolean inCall = AbsCallStates.callStates != null && AbsCallStates.callStates.getHasActiveCall();
        // Hidden in groups and during any running call; CallStatusListener calls this again when
        // the call bar hides.
        findViewById(R.id.btnCall).setVisibility(isGroupChat || inCall ? View.GONE : View.VISIBLE);
    }

    /** The input shows only while the target can still chat. */
    public void updateChatInputState() {
        Executor.ex(() -> {
            // Only a one-to-one, non-SMS chat with a deleted account hides the input; the account
            // check runs in the background.
            boolean canChat = isGroupChat || isSmsChat || !MessageRepo.get().isAccountDeleted(targetPhoneNumber);
            runOnUiThread(() -> findViewById(R.id.inputLayout).setVisibility(canChat ? View.VISIBLE : View.GONE));
        });
    }

    /** Runs onUnavailable when the target's account can no longer chat or take app calls. */
    public void checkTargetAvailability(Runnable onUnavailable) {
        Executor.ex(() -> {
            // Groups never count as unavailable; onUnavailable runs on the main thread.
            if (!isGroupChat && MessageRepo.get().isAccountDeleted(targetPhoneNumber)) {
                runOnUiThread(onUnavailable);
            }
        });
    }

    public void showReportChatDialog() {
        ChatDialogs.showReportChatDialog(this, target, isGroupChat);
    }

    public void readWriteStoragePermission() {
        // Asks for both storage permissions with request code 7.
        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
    }

    /**
     * The actions on a message that the user long-pressed: reply (quote it), copy its text, forward
     * it, edit the user's own text, mark it important or not, show who received and saw the user's own
     * message, delete it from this device.
     */
    public void showMessageActions(int position) {
        // A position without a loaded message opens no menu.
        Message message = chatAdapter.getMessage(position);
        if (message == null) {
            return;
        }
        // Only the user's own plain-text messages outside SMS chats can be edited.
        boolean editable = message.isOutgoing && message.mimeType == com.solnetro.base.data.mime.MimeType.Text && !isSmsChat;
        // items and actions are filled in step, so the tapped index runs its action; e.g. for a
        // received text the list is reply, copy, forward, mark, delete, and index 3 toggles
        // importance.
        java.util.List<String> items = new ArrayList<>();
        java.util.List<Runnable> actions = new ArrayList<>();
        items.add(getString(R.string.reply));
        actions.add(() -> chatAdapter.quickSelectionAndQuote(position));
        items.add(getString(R.string.copy));
        actions.add(() -> ((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(
                android.content.ClipData.newPlainText(getString(R.string.copy),
                        com.solnetro.base.data.api.json.JsonMessageContentProvider.getReadableMessage(message.content))));
        items.add(getString(R.string.forward));
        actions.add(() -> forwardMessage(message));
        if (editable) {
            items.add(getString(R.string.edit));
            actions.add(() -> editMessage(message));
        }
        items.add(getString(message.isImportantMessage ? R.string.remove_from_important : R.string.mark_as_important));
        // Sets the opposite of the flag as it was when the menu opened.
        actions.add(() -> Executor.ex(() -> MessageRepo.get().setImportant(message.callerId, !message.isImportantMessage)));
        // Delivery details exist only for the user's own messages.
        if (message.isOutgoing) {
            items.add(getString(R.string.messageInfo));
            actions.add(() -> startActivity(new Intent(this, com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity.class)
                    .putExtra("KEY_CALL_ID", message.callerId).putExtra("KEY_GROUP_ID", groupId)));
        }
        items.add(getString(R.string.delete));
        // Removes the message from the local store by its call id.
        actions.add(() -> Executor.ex(() -> MessageRepo.get().deleteMessageByCallID(message.callerId)));
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setItems(items.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .show();
    }

    /** Selects the message alone and opens the forward screen, which sends it to the recipients picked there. */
    public void forwardMessage(Message message) {
        // Clears any earlier selection first, so exactly this message is forwarded.
        MessageSelection.exitSelection();
        MessageSelection.addOrRemove(message);
        startActivity(new Intent(this, com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity.class));
    }

    /** Edits the user's own text: the new text replaces it here and goes to the chat as the message's next edit. */
    public void editMessage(Message message) {
        EditText input = new EditText(this);
        input.setText(message.content);
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.edit)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // An empty or unchanged text does nothing; the dialog still closes.
                    if (text.isEmpty() || text.equals(message.content)) {
                        return;
                    }
                    // The message object is changed in place, e.g. editCount 0 becomes 1 on the
                    // first edit, then saved in the background.
                    message.content = text;
                    message.editCount++;
                    Executor.ex(() -> MessageRepo.get().updateMessage(message));
                    Intent edit = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    // Group and one-to-one edits use different broadcast keys; the bag carries the
                    // new text, call id, edit count and original timestamp.
                    edit.putExtra(isGroupChat ? "editoutgoinggroupmessage" : "editoutgoingmessage", com.solnetro.base.apputil.utils.services.MessageBag.newBuilder()
                            .number(targetPhoneNumber).groupId(groupId).messageData(text).callId(message.callerId).editCount(message.editCount)
                            .e2e(isEncrypted ? 1 : 0).timeStamp(message.date.getTime()).build());
                    com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(edit);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Calls the sender of the message at position (the chat's number in a one-to-one chat). */
    public void makeCallWithCheckingPermission(int position) {
        Message message = chatAdapter.getMessage(position);
        // In a group chat targetPhoneNumber is null, so a message with no number leads to a
        // broadcast with a null number.
        String number = message != null && !TextUtils.isEmpty(message.number) ? message.number : targetPhoneNumber;
        Intent call = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        call.putExtra("startcall", number);
        com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(call);
    }

    /**
     * Call events may arrive off the main thread, so every view change goes through runOnUiThread.
     */
    static class CallStatusListener implements CallEventListener
    {
        final ChatWindowActivity activity;

        public CallStatusListener(final ChatWindowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void performOnEvent(final CallEventType callEventType, final CallEventData callEventData) {
            if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
                // Only a status equal to the call_end string, case ignored, hides the bar; other
                // statuses change nothing here.
                if (((CallEventStatusData)callEventData).getStatus().equalsIgnoreCase(activity.getString(R.string.call_end))) {
                    activity.runOnUiThread(() -> {
                        activity.callStatusLayout.setVisibility(View.GONE);
                        activity.tvCallStatus.setText("");
                        activity.onCallStatusHidden();
                    });
                }
            }
            else if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
                activity.runOnUiThread(() -> {
                    // Each duration tick shows the call's status and duration while the call runs,
                    // else hides the bar.
                    AbsCallStates callStates = AbsCallStates.callStates;
                    if (callStates != null && callStates.getHasActiveCall()) {
                        activity.tvCallStatus.setText(AbsCallStates.callStates.getGetCallStatusAndDurationText());
                    } else {
                        activity.callStatusLayout.setVisibility(View.GONE);
                        activity.onCallStatusHidden();
                    }
                });
            }
            else if (callEventType == CallEventType.CALL_END) {
                activity.runOnUiThread(() -> {
                    activity.callStatusLayout.setVisibility(View.GONE);
                    activity.tvCallStatus.setText("");
                    AbsCallStates callStates = AbsCallStates.callStates;
                    if (callStates != null) {
                        // On CALL_END the shared call state is destroyed after the bar is hidden.
                        callStates.destroyCallStateNow();
                    }
                    activity.onCallStatusHidden();
                });
            }
        }
    }

    /**
     * Shows the SMS rate from an API response in tvSmsRate.
     */
    static class SmsRateCallback implements ApiCallback
    {
        final ChatWindowActivity activity;

        public SmsRateCallback(final ChatWindowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailed(final Exception ex, final String s) {
        }

        @Override
        public void onFailed(final String s) {
            activity.runOnUiThread(() -> activity.tvSmsRate.setText(R.string.this_service_is_not_free));
        }

        @Override
        public void onSuccess(final String s) {
            activity.runOnUiThread(() -> {
                // the rate is the part of the response before the first line break
                if (s != null && s.contains("<br/>")) {
                    activity.tvSmsRate.setText(String.format(activity.getString(R.string.sms_rate_),
                            s.substring(0, s.indexOf("<br/>")), PreferenceDataManager.getCurrency()));
                }
            });
        }
    }

    /**
     * Receives each collected page of regular messages and keeps the scroll position, or moves to
     * the newest message, around the submit.
     */
    static class MessagePagesListener implements ChatWindowKTHelper.CWHelperListener
    {
        final ChatWindowActivity activity;

        public MessagePagesListener(final ChatWindowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCollect(final PagingData pagingData) {
            activity.isChatWindowUpdating = true;
            // Read before the submit; -1 when no row is fully visible.
            final int intValue = activity.getCurrentCompletelyViewPosition().first;
            Timber.w("LoadingPages BeforeSubmit %s/%s -- Snapshot %s %s", activity.getCurrentlyViewPosition().first,
                    activity.chatAdapter.getItemCount(), activity.chatAdapter.snapshot().getSize(),
                    Thread.currentThread().getName());
            // Position 0 fully visible means the user was watching the newest message.
            final boolean atTop = intValue == 0;
            activity.chatAdapter.submitData(activity.getLifecycle(), pagingData);
            Timber.d("LoadingPages AfterSubmit %s/%s -- Snapshot %s %s", activity.getCurrentlyViewPosition().first,
                    activity.chatAdapter.getItemCount(), activity.chatAdapter.snapshot().getSize(),
                    Thread.currentThread().getName());
            activity.isChatWindowUpdating = false;
            activity.chatAdapter.getItemCount();
            // The loading view hides once the first page arrives.
            activity.findViewById(R.id.loadingChats).setVisibility(View.GONE);
            // A just-sent message wins over the position check, so the newest message shows even
            // after scrolling up.
            if (activity.wasMessageSend) {
                activity.wasMessageSend = false;
                Timber.w("LoadingRegulars GOTO %s %s", activity.getCurrentlyViewPosition().first,
                        activity.getCurrentlyViewPosition().second);
                scrollToNewestWhenShown();
            }
            else if (atTop) {
                Timber.w("LoadingRegulars GOTO %s %s", activity.getCurrentlyViewPosition().first,
                        activity.getCurrentlyViewPosition().second);
                scrollToNewestWhenShown();
            }
            else {
                Timber.w("LoadingRegulars DO NOT %s %s", activity.getCurrentlyViewPosition().first,
                        activity.getCurrentlyViewPosition().second);
            }
            // 20 ms later the chat is marked read, after the submit was started.
            activity.handler.postDelayed(() -> activity.onMessagesSubmitted(), 20L);
            Timber.e("LoadingRegulars %s", activity.getCurrentlyViewPosition().first);
        }

        /**
         * Scrolls to position 0 200 ms after the adapter next shows its pages: submitData diffs the
         * new pages off the main thread, so a fixed delay from the submit could scroll before a new
         * message is in the list and leave it below the screen. rvMessages is read again at that
         * point and skipped if null.
         */
        private void scrollToNewestWhenShown() {
            activity.chatAdapter.addOnPagesUpdatedListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Removing here makes the scroll follow only the first pages update after this
                    // submit; each submit adds its own listener.
                    activity.chatAdapter.removeOnPagesUpdatedListener(this);
                    Delayer.get().runInGUIAfter(() -> {
                        RecyclerView rvMessages = activity.rvMessages;
                        if (rvMessages != null) {
                            ScrollHelper.scrollToPosition(0, rvMessages);
                        }
                    }, 200L);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Receives each collected page of future messages and moves that list to its first row or
     * highlights a message.
     */
    static class FutureMessagePagesListener implements ChatWindowKTHelper.CWHelperListener
    {
        final ChatWindowActivity activity;

        public FutureMessagePagesListener(final ChatWindowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCollect(final PagingData pagingData) {
            activity.futureChatAdapter.submitData(activity.getLifecycle(), pagingData);
            // Nothing is scheduled when the future list has no items at this point.
            if (activity.futureChatAdapter.getItemCount() != 0) {
                Delayer.get().runInGUIAfter(() -> {
                    // ocidToHighlight is set only in onCreate and never cleared here, so each such
                    // collection highlights it again instead of scrolling.
                    if (activity.ocidToHighlight != null) {
                        MessageHighlighter.highLight(activity.ocidToHighlight);
                    } else {
                        RecyclerView rvFutureMessages = activity.rvFutureMessages;
                        if (rvFutureMessages != null) {
                            ScrollHelper.scrollToPosition(0, rvFutureMessages);
                        }
                    }
                }, 100L);
            }
        }
    }
}
