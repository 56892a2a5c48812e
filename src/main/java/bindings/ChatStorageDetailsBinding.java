/*
 * Binds the chat storage screen's ten text views by slot: the static block numbers each view id,
 * mapBindings fills an eleven-slot array from the root, and the private constructor casts every
 * slot back to a TextView field.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of the layout activity_chat_storage_details (ChatStorageDetailsActivity: count and size of each kind of file of one chat). It has no variables.
 */
public class ChatStorageDetailsBinding extends LayoutOnlyBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView tvAudioCount;

    @NonNull
    public final TextView tvAudioSize;

    @NonNull
    public final TextView tvImageCount;

    @NonNull
    public final TextView tvImageSize;

    @NonNull
    public final TextView tvVideoCount;

    @NonNull
    public final TextView tvVideoSize;

    @NonNull
    public final TextView tvContactCount;

    @NonNull
    public final TextView tvContactSize;

    @NonNull
    public final TextView tvDocumentCount;

    @NonNull
    public final TextView tvDocumentSize;


    static {
        // Each kind takes a count slot and then a size slot, in the order audio, image, video,
        // contact, document. Kind k, counted from 0, has its count at 2k + 1 and its size at 2k +
        // 2; document, k = 4, gets 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAudioCount, 1);
        sViewsWithIds.put(R.id.tvAudioSize, 2);
        sViewsWithIds.put(R.id.tvImageCount, 3);
        sViewsWithIds.put(R.id.tvImageSize, 4);
        sViewsWithIds.put(R.id.tvVideoCount, 5);
        sViewsWithIds.put(R.id.tvVideoSize, 6);
        sViewsWithIds.put(R.id.tvContactCount, 7);
        sViewsWithIds.put(R.id.tvContactSize, 8);
        sViewsWithIds.put(R.id.tvDocumentCount, 9);
        sViewsWithIds.put(R.id.tvDocumentSize, 10);
    }

    public ChatStorageDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is one past the highest slot, 10; no id is given slot 0, and it is the view whose
        // tag the constructor clears.
        this(root, LayoutOnlyBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ChatStorageDetailsBinding(View root, Object[] bindings) {
        super(root);
        // All ten fields are TextView, so a cast from the wrong slot still succeeds but shows one
        // kind's number in another kind's field; keep each cast on the slot its id was given.
        this.tvAudioCount = (TextView) bindings[1];
        this.tvAudioSize = (TextView) bindings[2];
        this.tvImageCount = (TextView) bindings[3];
        this.tvImageSize = (TextView) bindings[4];
        this.tvVideoCount = (TextView) bindings[5];
        this.tvVideoSize = (TextView) bindings[6];
        this.tvContactCount = (TextView) bindings[7];
        this.tvContactSize = (TextView) bindings[8];
        this.tvDocumentCount = (TextView) bindings[9];
        this.tvDocumentSize = (TextView) bindings[10];
        ((View) bindings[0]).setTag(null);
    }
}
