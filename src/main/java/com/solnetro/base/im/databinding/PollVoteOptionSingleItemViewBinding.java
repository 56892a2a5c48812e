/*
 * Binds one poll option row: the vote mark, the option text and a progress bar for the option's
 * share of votes. The public constructor maps these into an array of slots and the private one
 * casts them to typed, non-null fields; nothing here sets their values.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of the layout poll_vote_option_single_item_view: one poll option, its vote mark and its share of the votes. It has no variables. */
public class PollVoteOptionSingleItemViewBinding extends LayoutOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are the vote mark, the option text and the progress bar. Slot 0 is the
        // root, hence 4 slots.
        sViewsWithIds.put(R.id.castVote, 1);
        sViewsWithIds.put(R.id.option, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    @NonNull
    public final ImageView castVote;
    @NonNull
    public final TextView option;
    @NonNull
    public final ProgressBar progress;

    public PollVoteOptionSingleItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(root, LayoutOnlyBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PollVoteOptionSingleItemViewBinding(View root, Object[] bindings) {
        super(root);
        this.castVote = (ImageView) bindings[1];
        this.option = (TextView) bindings[2];
        this.progress = (ProgressBar) bindings[3];
        ((View) bindings[0]).setTag(null);
    }
}
