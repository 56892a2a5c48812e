/*
 * Maps the poll form's views into typed fields in two steps: the static block gives every view id
 * a fixed slot, the public constructor has mapBindings fill a 35-slot array from the root, and the
 * private constructor casts each slot to its field type. The slot numbers in the table and in the
 * casts must agree one for one. A layout view of another type than its field makes the cast throw
 * ClassCastException when the binding is built.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of the layout activity_poll_creation (PollCreationActivity): the poll's title field,
 * its ten option rows (row, field and remove button each), and the add, back and create buttons.
 * It has no variables.
 */
public class ActivityPollCreationBinding extends LayoutOnlyBinding {

    /**
     * Read-only after the static block; the public constructor passes it with all 34 ids to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView addOptionButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView createPollButton;

    @NonNull
    public final EditText etPollTitle;

    /**
     * Option n's field sits in slot n + 4, so etOption1 is slot 5 and etOption10 is slot 14.
     */
    @NonNull
    public final EditText etOption1;

    @NonNull
    public final EditText etOption2;

    @NonNull
    public final EditText etOption3;

    @NonNull
    public final EditText etOption4;

    @NonNull
    public final EditText etOption5;

    @NonNull
    public final EditText etOption6;

    @NonNull
    public final EditText etOption7;

    @NonNull
    public final EditText etOption8;

    @NonNull
    public final EditText etOption9;

    @NonNull
    public final EditText etOption10;

    /**
     * Option n's remove button sits in slot n + 14, ten past its field: ivRemoveOption3 is slot
     * 17, while etOption3 is slot 7.
     */
    @NonNull
    public final ImageView ivRemoveOption1;

    @NonNull
    public final ImageView ivRemoveOption2;

    @NonNull
    public final ImageView ivRemoveOption3;

    @NonNull
    public final ImageView ivRemoveOption4;

    @NonNull
    public final ImageView ivRemoveOption5;

    @NonNull
    public final ImageView ivRemoveOption6;

    @NonNull
    public final ImageView ivRemoveOption7;

    @NonNull
    public final ImageView ivRemoveOption8;

    @NonNull
    public final ImageView ivRemoveOption9;

    @NonNull
    public final ImageView ivRemoveOption10;

    /**
     * Option n's row sits in slot n + 24: optionLayout10 takes slot 34, the highest slot in use.
     */
    @NonNull
    public final LinearLayout optionLayout1;

    @NonNull
    public final LinearLayout optionLayout2;

    @NonNull
    public final LinearLayout optionLayout3;

    @NonNull
    public final LinearLayout optionLayout4;

    @NonNull
    public final LinearLayout optionLayout5;

    @NonNull
    public final LinearLayout optionLayout6;

    @NonNull
    public final LinearLayout optionLayout7;

    @NonNull
    public final LinearLayout optionLayout8;

    @NonNull
    public final LinearLayout optionLayout9;

    @NonNull
    public final LinearLayout optionLayout10;


    static {
        // Slots 1 to 4 hold the three buttons and the title; no id is given slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addOptionButton, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.createPollButton, 3);
        sViewsWithIds.put(R.id.etPollTitle, 4);
        // The ten option fields follow as one block of consecutive slots. An eleventh option
        // placed here would push every remove button and row slot after it up by one, unless it is
        // appended after slot 34.
        sViewsWithIds.put(R.id.etOption1, 5);
        sViewsWithIds.put(R.id.etOption2, 6);
        sViewsWithIds.put(R.id.etOption3, 7);
        sViewsWithIds.put(R.id.etOption4, 8);
        sViewsWithIds.put(R.id.etOption5, 9);
        sViewsWithIds.put(R.id.etOption6, 10);
        sViewsWithIds.put(R.id.etOption7, 11);
        sViewsWithIds.put(R.id.etOption8, 12);
        sViewsWithIds.put(R.id.etOption9, 13);
        sViewsWithIds.put(R.id.etOption10, 14);
        sViewsWithIds.put(R.id.ivRemoveOption1, 15);
        sViewsWithIds.put(R.id.ivRemoveOption2, 16);
        sViewsWithIds.put(R.id.ivRemoveOption3, 17);
        sViewsWithIds.put(R.id.ivRemoveOption4, 18);
        sViewsWithIds.put(R.id.ivRemoveOption5, 19);
        sViewsWithIds.put(R.id.ivRemoveOption6, 20);
        sViewsWithIds.put(R.id.ivRemoveOption7, 21);
        sViewsWithIds.put(R.id.ivRemoveOption8, 22);
        sViewsWithIds.put(R.id.ivRemoveOption9, 23);
        sViewsWithIds.put(R.id.ivRemoveOption10, 24);
        sViewsWithIds.put(R.id.optionLayout1, 25);
        sViewsWithIds.put(R.id.optionLayout2, 26);
        sViewsWithIds.put(R.id.optionLayout3, 27);
        sViewsWithIds.put(R.id.optionLayout4, 28);
        sViewsWithIds.put(R.id.optionLayout5, 29);
        sViewsWithIds.put(R.id.optionLayout6, 30);
        sViewsWithIds.put(R.id.optionLayout7, 31);
        sViewsWithIds.put(R.id.optionLayout8, 32);
        sViewsWithIds.put(R.id.optionLayout9, 33);
        sViewsWithIds.put(R.id.optionLayout10, 34);
    }

    public ActivityPollCreationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 covers slots 0 to 34; adding a view means a new table entry, a larger count here
        // and a matching cast below.
        this(root, LayoutOnlyBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private ActivityPollCreationBinding(View root, Object[] bindings) {
        // After super, each field is cast from its slot; slot 0 is the only one without a field
        // and is read last, only to clear its tag.
        super(root);
        this.addOptionButton = (TextView) bindings[1];
        this.backButton = (ImageView) bindings[2];
        this.createPollButton = (TextView) bindings[3];
        this.etPollTitle = (EditText) bindings[4];
        // Checked against the table: etOption1 was put at slot 5, so the cast reads bindings[5];
        // the same offset of 4 holds down to etOption10 at 14.
        this.etOption1 = (EditText) bindings[5];
        this.etOption2 = (EditText) bindings[6];
        this.etOption3 = (EditText) bindings[7];
        this.etOption4 = (EditText) bindings[8];
        this.etOption5 = (EditText) bindings[9];
        this.etOption6 = (EditText) bindings[10];
        this.etOption7 = (EditText) bindings[11];
        this.etOption8 = (EditText) bindings[12];
        this.etOption9 = (EditText) bindings[13];
        this.etOption10 = (EditText) bindings[14];
        // Remove buttons read slots 15 to 24 and rows read 25 to 34, matching the offsets 14 and
        // 24 in the static block.
        this.ivRemoveOption1 = (ImageView) bindings[15];
        this.ivRemoveOption2 = (ImageView) bindings[16];
        this.ivRemoveOption3 = (ImageView) bindings[17];
        this.ivRemoveOption4 = (ImageView) bindings[18];
        this.ivRemoveOption5 = (ImageView) bindings[19];
        this.ivRemoveOption6 = (ImageView) bindings[20];
        this.ivRemoveOption7 = (ImageView) bindings[21];
        this.ivRemoveOption8 = (ImageView) bindings[22];
        this.ivRemoveOption9 = (ImageView) bindings[23];
        this.ivRemoveOption10 = (ImageView) bindings[24];
        this.optionLayout1 = (LinearLayout) bindings[25];
        this.optionLayout2 = (LinearLayout) bindings[26];
        this.optionLayout3 = (LinearLayout) bindings[27];
        this.optionLayout4 = (LinearLayout) bindings[28];
        this.optionLayout5 = (LinearLayout) bindings[29];
        this.optionLayout6 = (LinearLayout) bindings[30];
        this.optionLayout7 = (LinearLayout) bindings[31];
        this.optionLayout8 = (LinearLayout) bindings[32];
        this.optionLayout9 = (LinearLayout) bindings[33];
        // The last cast reads slot 34, the final entry of an array counted as 35.
        this.optionLayout10 = (LinearLayout) bindings[34];
        ((View) bindings[0]).setTag(null);
    }
}
