/*
 * Submits paging data to futureChatAdapter. When the adapter reports items, it waits 100 ms and
 * then either highlights the pending ocidToHighlight or scrolls rvFutureMessages to position 0.
 */
package com.solnetro.base.im.theWindow;

import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.solnetro.base.util.Delayer;

class ChatWindowActivity$20 implements ChatWindowKTHelper.CWHelperListener
{
    final ChatWindowActivity this$0;

    public ChatWindowActivity$20(final ChatWindowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCollect(final PagingData pagingData) {
        this$0.futureChatAdapter.submitData(this$0.getLifecycle(), pagingData);
        if (this$0.futureChatAdapter.getItemCount() != 0) {
            Delayer.get().runInGUIAfter(() -> {
                // A pending highlight target takes precedence over the default scroll to position
                // 0.
                if (this$0.ocidToHighlight != null) {
                    MessageHighlighter.highLight(this$0.ocidToHighlight);
                } else {
                    RecyclerView rvFutureMessages = this$0.rvFutureMessages;
                    if (rvFutureMessages != null) {
                        ScrollHelper.scrollToPosition(0, rvFutureMessages);
                    }
                }
            }, 100L);
        }
    }
}
