/*
 * Lists contacts from a cursor in a multiple-choice RecyclerView and keeps the picked numbers in
 * selectedItems, seeded from the constructor's list. setCursor and setMembers swap their data and
 * redraw every row; members take priority over picks, so their rows stay checked and ignore taps.
 */
package groupcontacts;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The contacts of the group member picker: a checked row per contact (name and number); a tap
 * picks or unpicks it. The group's members (setMembers) show checked and can't be unpicked.
 */
public class GroupContactsAdapter extends RecyclerView.Adapter<GroupContactsAdapter.Holder> {
    /**
     * Keyed by number, so a number is held once however often it is picked; iteration follows
     * picking order, and a number dropped and picked again moves to the end.
     */
    public final Set<String> selectedItems = new LinkedHashSet<>();
    public List<String> members = new ArrayList<>();
    private Cursor cursor;

    public GroupContactsAdapter(CreateGroupActivity activity, List<String> selectedList, boolean isSmsChat, boolean isGroupChatCreator) {
        if (selectedList != null) {
            selectedItems.addAll(selectedList);
        }
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    public void setMembers(List<String> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Needs a set, open cursor; getItemCount reports 0 otherwise, so binding is only asked for
        // rows that exist. Column 1 is read as the name and column 2 as the number.
        cursor.moveToPosition(position);
        String name = cursor.getString(1);
        String number = cursor.getString(2);
        holder.text.setText(name + "\n" + number);
        holder.text.setChecked(members.contains(number) || selectedItems.contains(number));
        holder.text.setOnClickListener(v -> {
            // A member's tap changes nothing; otherwise remove returns false when the number was
            // not picked, and then it is added, so each tap toggles it.
            if (!members.contains(number) && !selectedItems.remove(number)) {
                selectedItems.add(number);
            }
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A missing or closed cursor shows an empty list instead of failing on read.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }
}
