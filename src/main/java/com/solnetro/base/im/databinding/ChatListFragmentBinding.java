/*
 * Holds the views of the chat list screen: the RecyclerView of chats, an empty-state view, a
 * progress bar, and the bottom swipe-to-refresh layout with its hint text. The constructor passes
 * the component, the root view and the field count to ViewDataBinding, then stores each view.
 */
package com.solnetro.base.im.databinding;

import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.other.EmptyView;

/**
 * Binding class for the layout chat_list_fragment.
 */
public abstract class ChatListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView emptyChatLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayoutBottom rvMessagesSwipeToRefresh;
    @NonNull
    public final TextView tvSwipeDownToRefresh;

    /**
     * The constructor is protected, so only a subclass can build this binding; the views must come
     * in the order of the parameters.
     */
    protected ChatListFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , EmptyView emptyChatLayout
            , RecyclerView list
            , ProgressBar progressBar
            , SwipeRefreshLayoutBottom rvMessagesSwipeToRefresh
            , TextView tvSwipeDownToRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.emptyChatLayout = emptyChatLayout;
        this.list = list;
        this.progressBar = progressBar;
        this.rvMessagesSwipeToRefresh = rvMessagesSwipeToRefresh;
        this.tvSwipeDownToRefresh = tvSwipeDownToRefresh;
    }
}
