package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of the layout activity_chat_storage_list (ChatStorageListActivity: the list of chats by storage used and the text shown when no chat holds files). It has no variables.
 */
public class ChatStorageListBinding extends LayoutOnlyBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RecyclerView storageList;

    @NonNull
    public final TextView emptyStorageText;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storageList, 1);
        sViewsWithIds.put(R.id.emptyStorageText, 2);
    }

    public ChatStorageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(root, LayoutOnlyBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ChatStorageListBinding(View root, Object[] bindings) {
        super(root);
        this.storageList = (RecyclerView) bindings[1];
        this.emptyStorageText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
    }
}
