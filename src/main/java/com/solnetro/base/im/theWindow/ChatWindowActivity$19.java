package com.solnetro.base.im.theWindow;

import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.im.R;
import com.solnetro.base.util.Delayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Receives pages for the main message list. After a submit it scrolls to position 0 if a message
 * was just sent or the reader was already at position 0.
 */
class ChatWindowActivity$19 implements ChatWindowKTHelper.CWHelperListener
{
    final ChatWindowActivity this$0;

    public ChatWindowActivity$19(final ChatWindowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCollect(final PagingData pagingData) {
        // The flag is true only while submitData runs.
        this$0.isChatWindowUpdating = true;
        // Read before submitData, because the submit changes the visible positions.
        final int intValue = this$0.getCurrentCompletelyViewPosition().first;
        Timber.w("LoadingPages BeforeSubmit %s/%s -- Snapshot %s %s", this$0.getCurrentlyViewPosition().first,
                this$0.chatAdapter.getItemCount(), this$0.chatAdapter.snapshot().getSize(),
                Thread.currentThread().getName());
        final boolean atTop = intValue == 0;
        this$0.chatAdapter.submitData(this$0.getLifecycle(), pagingData);
        Timber.d("LoadingPages AfterSubmit %s/%s -- Snapshot %s %s", this$0.getCurrentlyViewPosition().first,
                this$0.chatAdapter.getItemCount(), this$0.chatAdapter.snapshot().getSize(),
                Thread.currentThread().getName());
        this$0.isChatWindowUpdating = false;
        this$0.chatAdapter.getItemCount();
        this$0.findViewById(R.id.loadingChats).setVisibility(8);
        // The wasMessageSend flag is cleared on first use, so only one page collect scrolls for
        // each send.
        if (this$0.wasMessageSend) {
            this$0.wasMessageSend = false;
            Timber.w("LoadingRegulars GOTO %s %s", this$0.getCurrentlyViewPosition().first,
                    this$0.getCurrentlyViewPosition().second);
            scrollToNewestWhenShown();
        }
        else if (atTop) {
            Timber.w("LoadingRegulars GOTO %s %s", this$0.getCurrentlyViewPosition().first,
                    this$0.getCurrentlyViewPosition().second);
            scrollToNewestWhenShown();
        }
        else {
            Timber.w("LoadingRegulars DO NOT %s %s", this$0.getCurrentlyViewPosition().first,
                    this$0.getCurrentlyViewPosition().second);
        }
        // Runs 20 ms later after every collect, whichever branch was taken.
        this$0.handler.postDelayed(() -> this$0.onMessagesSubmitted(), 20L);
        Timber.e("LoadingRegulars %s", this$0.getCurrentlyViewPosition().first);
    }

    /**
     * Scrolls to position 0 200 ms after the adapter next shows its pages: submitData diffs the
     * new pages off the main thread, so a fixed delay from the submit could scroll before a new
     * message is in the list and leave it below the screen. rvMessages is read again at that
     * point and skipped if null.
     */
    private void scrollToNewestWhenShown() {
        this$0.chatAdapter.addOnPagesUpdatedListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this$0.chatAdapter.removeOnPagesUpdatedListener(this);
                Delayer.get().runInGUIAfter(() -> {
                    RecyclerView rvMessages = this$0.rvMessages;
                    if (rvMessages != null) {
                        ScrollHelper.scrollToPosition(0, rvMessages);
                    }
                }, 200L);
                return Unit.INSTANCE;
            }
        });
    }
}
