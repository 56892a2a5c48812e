package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for the layout chat_reaction_input_single_item: one reaction to pick, with the
 * mark that shows it is the picked one.
 */
public abstract class ChatReactionInputSingleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView reaction;
    @NonNull
    public final ImageView selected;

    public ChatReactionInputSingleItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView reaction
            , ImageView selected
    ) {
        super(bindingComponent, root, localFieldCount);
        this.reaction = reaction;
        this.selected = selected;
    }
}
