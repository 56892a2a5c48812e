/*
 * Abstract binding for one chat-background cell, holding its image view. inflate is the entry
 * point that creates the concrete binding for the layout item_chat_image_background.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.im.R;

/**
 * Binding class for the layout item_chat_image_background: one chat background in the picker grid.
 */
public abstract class ItemChatImageBackgroundBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBg;

    public ItemChatImageBackgroundBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivBg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBg = ivBg;
    }

    @NonNull
    public static ItemChatImageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // loads the default binder mapper
        DataBindingUtil.getDefaultComponent();
        // inflateInternal inflates the layout and returns the binding that the mapper registers
        // for it, so the cast holds only while that layout maps to this type. With attachToRoot
        // false, root only supplies layout parameters.
        return (ItemChatImageBackgroundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_image_background, root, attachToRoot, null);
    }
}
