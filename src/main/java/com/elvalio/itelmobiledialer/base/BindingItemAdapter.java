package com.elvalio.itelmobiledialer.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * A list whose rows are one bound layout. Subclasses say when two items are the same row and
 * when its content is unchanged, and fill a row's binding from its item.
 */
public abstract class BindingItemAdapter<T, B extends ViewDataBinding> extends ListAdapter<T, BindingViewHolder<B>> {
    @LayoutRes
    private final int bindingLayout;

    protected BindingItemAdapter(@LayoutRes int bindingLayout) {
        this(bindingLayout, new DelegatingCallback<>());
    }

    private BindingItemAdapter(@LayoutRes int bindingLayout, DelegatingCallback<T> callback) {
        super(callback);
        callback.adapter = this;
        this.bindingLayout = bindingLayout;
    }

    /** Asks the adapter's own comparisons, which can only be reached once it is constructed. */
    private static final class DelegatingCallback<T> extends DiffUtil.ItemCallback<T> {
        BindingItemAdapter<T, ?> adapter;

        @Override
        public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areContentsTheSame(oldItem, newItem);
        }
    }

    public abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

    public abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);

    public abstract void bindItem(@NonNull BindingViewHolder<B> holder, int position, @NonNull T item);

    @NonNull
    @Override
    public BindingViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), bindingLayout, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<B> holder, int position) {
        bindItem(holder, position, getItem(position));
    }
}
