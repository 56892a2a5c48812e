package com.solnetro.base.im.theWindow;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import dialogs.DialogFactory;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.chat_window.ChatDialogs;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.solnetro.base.im.chat_window.memory.MessageSearch;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.other.helper_chat.ChatWindowEventListener;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;

import permission.LocationPermission;

import timber.log.Timber;

/**
 * Routes chat window events to the activity. There is one overload per payload: none, a position,
 * a message, or a search text.
 */
class ChatWindowActivity$4 implements ChatWindowEventListener
{
    final ChatWindowActivity this$0;

    public ChatWindowActivity$4(final ChatWindowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onChatWindowEvent(final ChatWindowEvent chatWindowEvent) {
        switch (chatWindowEvent) {
            case ExitQuoteMode: {
                // Acts only while quote mode is on. It then clears the quote info and scrolls to
                // position 0.
                if (MessageQuoteInfo.isInQuoteMode) {
                    this$0.exitQuoteMode();
                    MessageQuoteInfo.clear();
                    this$0.smoothScrollToPosition(0);
                    break;
                }
                break;
            }
            case HideBottomFragment: {
                this$0.hideSoftKeyboardHideCallAndViewSnap();
                this$0.hideNotificationSetupLayout();
                break;
            }
            case ContactShowingCheckingPermission: {
                // A null adapter is skipped here.
                final RecyclerView.Adapter<?> futureChatAdapter = this$0.futureChatAdapter;
                if (futureChatAdapter != null) {
                    futureChatAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case BackgroundChanged: {
                this$0.backgroundHelper.changeBackGround(this$0.backgroundKey);
                break;
            }
            case GroupImageUpdated: {
                this$0.updateData();
                break;
            }
            case GrantedStoragePermission: {
                this$0.futureChatAdapter.notifyDataSetChanged();
                break;
            }
            case EnterSearchMode: {
                // Any message selection is cleared before search mode is toggled.
                MessageSelection.exitSelection(true);
                this$0.enterExitSearchMode();
                break;
            }
            case DeleteChat: {
                ChatDialogs.showDeleteChatConfirmationDialogWebSocket(this$0, this$0.targetPhoneNumber, this$0.isGroupChat, this$0.groupId, false);
                break;
            }
            case ReportChat: {
                this$0.showReportChatDialog();
                break;
            }
            case AskStoragePermission: {
                this$0.readWriteStoragePermission();
                break;
            }
            case ScrollToBottomAsFileMessageSend: {
                // The flag makes the next main-list page submit scroll to position 0 too. It is
                // cleared there.
                this$0.wasMessageSend = true;
                this$0.runOnUiThread(() -> ScrollHelper.scrollToPosition(0, this$0.rvMessages));
                break;
            }
            case ChatTargetAccountChanged: {
                // the callback runs when the target can no longer chat or take app calls
                this$0.runOnUiThread(() -> this$0.checkTargetAvailability(() -> {
                    Context context = this$0;
                    // The name shown in tvName fills the format. Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context,
                            String.format(context.getString(R.string.someone_is_not_available_for_chat_and_app_call),
                            this$0.tvName.getText()), 1).show();
                    this$0.updateData();
                    this$0.updateCallOptions();
                    this$0.updateChatInputState();
                }));
                break;
            }
            case ExitChatWindow: {
                this$0.finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onChatWindowEvent(final ChatWindowEvent chatWindowEvent, final int position) {
        if (chatWindowEvent == ChatWindowEvent.Highlight) {
            Timber.i("ChatWindowEvent.Highlight");
            ScrollHelper.scrollToPosition(position, this$0.rvMessages);
            this$0.chatAdapter.notifyItemChanged(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.UnHighlight) {
            Timber.i("ChatWindowEvent.UnHighlight");
            this$0.chatAdapter.notifyItemChanged(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.MakeCallWithCheckingPermission) {
            this$0.makeCallWithCheckingPermission(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.ScrollToPosition) {
            // Negative positions are ignored.
            if (position < 0) {
                return;
            }
            // An explicit jump resets the stored range to -1. A smooth scroll does not.
            this$0.lastScrolledAdapterRange = -1;
            this$0.scrollToPosition(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.SmoothScrollPosition) {
            if (position < 0) {
                return;
            }
            this$0.smoothScrollToPosition(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.MakeUnreadStart) {
            this$0.chatAdapter.notifyItemChanged(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.Update) {
            final Pair<Integer, Integer> currentlyViewPosition = this$0.getCurrentlyViewPosition();
            Timber.d("ViewPosition %s --> %s", new Object[] { currentlyViewPosition, position });
            if (position <= currentlyViewPosition.second || position >= currentlyViewPosition.first) {
                this$0.chatAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onChatWindowEvent(final ChatWindowEvent chatWindowEvent, final Message message) {
        switch (chatWindowEvent) {
            case LocationRequestWithCheckingPermission: {
                // The prompt names the app. On grant, ChatWindowActivity$4$1 shows the reply
                // dialog for this message.
                LocationPermission.getInstance(this$0).requestPermission(this$0, new ChatWindowActivity$4$1(this, message), String.format(Supplier.getString(R.string.to_share_location_permission_message_body), AppContext.getAccess().getName()));
                break;
            }
            case QuickMessageSelectionAndQuote: {
                // The selection is cleared before and after, so the quote check sees only this one
                // message and nothing stays selected.
                MessageSelection.exitSelection();
                Executor.ex(() -> {
                    MessageSelection.addOrRemove(MessageRepo.getMessageItemByCallerId(message.callerId));
                    // Quoting is refused while a close-quote or mention event is set, or when the
                    // selection holds an SMS, a confide message, or an already deleted message.
                    if (this$0.closeQuoteEvent || this$0.mentionEvent || MessageSelection.containsSMS() || MessageSelection.hasConfide() || !MessageSelection.doesNotHaveAlreadyDeletedMessage()) {
                        Gui.get().run(() -> {
                            Context context = this$0;
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(context, context.getString(R.string.this_message_can_not_be_quoted), 0).show();
                        });
                    }
                    else {
                        this$0.quoteSelectedMessage();
                    }
                    MessageSelection.exitSelection();
                });
                break;
            }
            case Resend: {
                Timber.d("forceResend");
                Gui.get().run(() -> {
                    // The message is resent only after the user confirms. Either button dismisses
                    // the dialog.
                    AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(this$0);
                    dialogBuilder.setTitle(Supplier.getString(R.string.resend))
                            .setPositiveButton(R.string.yes, (DialogInterface dialog, int which) -> {
                                ChatSessionHolder.getInstance().resendMessage(message);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.no, (DialogInterface dialog, int which) -> dialog.dismiss());
                    dialogBuilder.show();
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onChatWindowEvent(final ChatWindowEvent chatWindowEvent, final String s) {
        if (chatWindowEvent == ChatWindowEvent.Typing) {
            int comma = s.indexOf(',');
            this$0.showTyping(s.substring(0, comma), s.substring(comma + 1));
        }
        else if (chatWindowEvent == ChatWindowEvent.Search) {
            // The list refresh is posted to the UI thread, then the first search result is
            // highlighted.
            Executor.ex(() -> {
                this$0.runOnUiThread(() -> this$0.chatAdapter.notifyDataSetChanged());
                MessageHighlighter.highLight(MessageSearch.getInstance().getOcidOfFirstSearchResult());
            });
        }
    }
}
