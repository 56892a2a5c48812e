/*
 * Routes chat window events to the ChatWindowActivity that owns this router, dispatching on the
 * event kind and on the payload type. There are four overloads: one with no payload, one with an
 * adapter position, one with a Message and one with a String. Work is sent to the activity
 * directly, posted with runOnUiThread or Gui.get().run, or handed to Executor.ex.
 * LocationReplyPermissionListener carries the router and a message so that a later permission
 * grant can open the reply dialog for that message.
 */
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
import permission.PermissionListener;

class ChatWindowEventRouter implements ChatWindowEventListener
{
    /**
     * Package-private so that LocationReplyPermissionListener can read it through the router
     * reference when it shows its dialog.
     */
    final ChatWindowActivity activity;

    public ChatWindowEventRouter(final ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatWindowEvent(final ChatWindowEvent chatWindowEvent) {
        switch (chatWindowEvent) {
            case ExitQuoteMode: {
                // Outside quote mode the event does nothing. Inside it, the activity leaves quote
                // mode, the shared quote state is cleared, and the list scrolls smoothly to
                // position 0.
                if (MessageQuoteInfo.isInQuoteMode) {
                    activity.exitQuoteMode();
                    MessageQuoteInfo.clear();
                    activity.smoothScrollToPosition(0);
                    break;
                }
                break;
            }
            case HideBottomFragment: {
                activity.hideSoftKeyboardHideCallAndViewSnap();
                activity.hideNotificationSetupLayout();
                break;
            }
            case ContactShowingCheckingPermission: {
                final RecyclerView.Adapter<?> futureChatAdapter = activity.futureChatAdapter;
                // Events that arrive before futureChatAdapter is set are ignored instead of
                // refreshed.
                if (futureChatAdapter != null) {
                    futureChatAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case BackgroundChanged: {
                activity.backgroundHelper.changeBackGround(activity.backgroundKey);
                break;
            }
            case GroupImageUpdated: {
                activity.updateData();
                break;
            }
            case GrantedStoragePermission: {
                activity.futureChatAdapter.notifyDataSetChanged();
                break;
            }
            case EnterSearchMode: {
                // Any active message selection ends, with the flag true, before search mode is
                // toggled, so selection and search are not active together.
                MessageSelection.exitSelection(true);
                activity.enterExitSearchMode();
                break;
            }
            case DeleteChat: {
                ChatDialogs.showDeleteChatConfirmationDialogWebSocket(activity, activity.targetPhoneNumber, activity.isGroupChat, activity.groupId, false);
                break;
            }
            case ReportChat: {
                activity.showReportChatDialog();
                break;
            }
            case AskStoragePermission: {
                activity.readWriteStoragePermission();
                break;
            }
            case ScrollToBottomAsFileMessageSend: {
                // The flag is set before the scroll is posted, so it is already true when the
                // scroll to position 0 runs on the UI thread.
                activity.wasMessageSend = true;
                activity.runOnUiThread(() -> ScrollHelper.scrollToPosition(0, activity.rvMessages));
                break;
            }
            case ChatTargetAccountChanged: {
                // the callback runs when the target can no longer chat or take app calls
                activity.runOnUiThread(() -> activity.checkTargetAvailability(() -> {
                    Context context = activity;
                    // The name shown in tvName fills the format.
                    Toast.makeText(context,
                            String.format(context.getString(R.string.someone_is_not_available_for_chat_and_app_call),
                            activity.tvName.getText()), Toast.LENGTH_LONG).show();
                    activity.updateData();
                    activity.updateCallOptions();
                    activity.updateChatInputState();
                }));
                break;
            }
            case ExitChatWindow: {
                activity.finish();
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
            ScrollHelper.scrollToPosition(position, activity.rvMessages);
            activity.chatAdapter.notifyItemChanged(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.UnHighlight) {
            Timber.i("ChatWindowEvent.UnHighlight");
            activity.chatAdapter.notifyItemChanged(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.MakeCallWithCheckingPermission) {
            activity.makeCallWithCheckingPermission(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.ScrollToPosition) {
            // Negative positions are dropped. A valid one first resets lastScrolledAdapterRange to
            // -1 and then jumps without animation.
            if (position < 0) {
                return;
            }
            activity.lastScrolledAdapterRange = -1;
            activity.scrollToPosition(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.SmoothScrollPosition) {
            // As with ScrollToPosition, a negative position is ignored, but this branch animates
            // the scroll and leaves lastScrolledAdapterRange as it is.
            if (position < 0) {
                return;
            }
            activity.smoothScrollToPosition(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.MakeUnreadStart) {
            activity.chatAdapter.notifyItemChanged(position);
        }
        else if (chatWindowEvent == ChatWindowEvent.Update) {
            // The item is refreshed when position is at most the pair's second value or at least
            // its first. With the pair (3, 10) and position 20, the second test holds, so item 20
            // is notified.
            final Pair<Integer, Integer> currentlyViewPosition = activity.getCurrentlyViewPosition();
            Timber.d("ViewPosition %s --> %s", new Object[] { currentlyViewPosition, position });
            if (position <= currentlyViewPosition.second || position >= currentlyViewPosition.first) {
                activity.chatAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onChatWindowEvent(final ChatWindowEvent chatWindowEvent, final Message message) {
        switch (chatWindowEvent) {
            case LocationRequestWithCheckingPermission: {
                // The prompt names the app. On grant, LocationReplyPermissionListener shows the reply
                // dialog for this message.
                LocationPermission.getInstance(activity).requestPermission(activity, new LocationReplyPermissionListener(this, message), String.format(Supplier.getString(R.string.to_share_location_permission_message_body), AppContext.getAccess().getName()));
                break;
            }
            case QuickMessageSelectionAndQuote: {
                // Selection is cleared first so that it holds only the message looked up below,
                // and it is cleared again at the end so this temporary selection does not stay
                // behind.
                MessageSelection.exitSelection();
                Executor.ex(() -> {
                    MessageSelection.addOrRemove(MessageRepo.getMessageItemByCallerId(message.callerId));
                    // Quoting is refused while a close-quote or mention event is pending, or when
                    // the selection holds an SMS, a confide message or an already-deleted message.
                    // The refusal toast is posted through Gui.get().run.
                    if (activity.closeQuoteEvent || activity.mentionEvent || MessageSelection.containsSMS() || MessageSelection.hasConfide() || !MessageSelection.doesNotHaveAlreadyDeletedMessage()) {
                        Gui.get().run(() -> {
                            Context context = activity;
                            Toast.makeText(context, context.getString(R.string.this_message_can_not_be_quoted), Toast.LENGTH_SHORT).show();
                        });
                    }
                    else {
                        // This runs inside the Executor.ex task, not through Gui.get().run like
                        // the refusal toast.
                        activity.quoteSelectedMessage();
                    }
                    MessageSelection.exitSelection();
                });
                break;
            }
            case Resend: {
                Timber.d("forceResend");
                // The confirmation dialog is built and shown through Gui.get().run. Only the
                // positive button resends the message through ChatSessionHolder, and both buttons
                // dismiss the dialog.
                Gui.get().run(() -> {
                    AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);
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
            // s must hold a comma. The text before the first comma and the text after it become
            // the two arguments, so "a,b,c" gives "a" and "b,c". Without a comma, indexOf returns
            // -1 and substring(0, -1) throws.
            int comma = s.indexOf(',');
            activity.showTyping(s.substring(0, comma), s.substring(comma + 1));
        }
        else if (chatWindowEvent == ChatWindowEvent.Search) {
            // The full adapter refresh is posted to the UI thread first, and then the first search
            // result, found by its ocid, is highlighted.
            Executor.ex(() -> {
                activity.runOnUiThread(() -> activity.chatAdapter.notifyDataSetChanged());
                MessageHighlighter.highLight(MessageSearch.getInstance().getOcidOfFirstSearchResult());
            });
        }
    }

    /**
     * Bridges LocationPermission's callback back to the chat window: it keeps the router for its
     * activity and the message being answered.
     */
    static class LocationReplyPermissionListener implements PermissionListener
    {
        final ChatWindowEventRouter router;
        final Message message;

        public LocationReplyPermissionListener(final ChatWindowEventRouter router, final Message message) {
            this.router = router;
            this.message = message;
        }

        @Override
        public void onPermissionGranted() {
            // On grant, the location reply dialog opens over the router's activity for the stored
            // message.
            ChatDialogs.showLocationRequestResponseDialog(router.activity, message);
        }

        /**
         * A rejection does nothing, so the request ends silently.
         */
        @Override
        public void onPermissionRejected() {
        }
    }
}
