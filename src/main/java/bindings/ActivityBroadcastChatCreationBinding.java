/*
 * Turns an inflated root into typed view fields: the static table gives each view id an array
 * slot, mapBindings fills an array from the root, and the private constructor casts each slot into
 * its field.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of the layout activity_broadcast_chat_creation (BroadCastChatCreationActivity): the
 * image picker with its image, the name field and the member list. It has no variables.
 */
public class ActivityBroadcastChatCreationBinding extends LayoutOnlyBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final View broadcastImagePicker;

    @NonNull
    public final ImageView broadcastImage;

    @NonNull
    public final EditText broadcastNameInput;

    @NonNull
    public final RecyclerView memberList;

    static {
        // Slots run 1 to 4; no id is given slot 0, and the constructor reads that slot only as the
        // view whose tag it clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.broadcastImagePicker, 1);
        sViewsWithIds.put(R.id.broadcastImage, 2);
        sViewsWithIds.put(R.id.broadcastNameInput, 3);
        sViewsWithIds.put(R.id.memberList, 4);
    }

    public ActivityBroadcastChatCreationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of slots the constructor reads, 0 to 4; a new view needs its id
        // added to the table, this count raised and a field cast from its slot.
        this(root, LayoutOnlyBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityBroadcastChatCreationBinding(View root, Object[] bindings) {
        super(root);
        this.broadcastImagePicker = (View) bindings[1];
        this.broadcastImage = (ImageView) bindings[2];
        this.broadcastNameInput = (EditText) bindings[3];
        this.memberList = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
    }
}
