package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;
import com.nurutalk.app.R;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The amounts of the in-app purchase screen (its amounts list), one row each with the amount and
 * the currency; a tap picks the row's amount. Given a recipient screen (PossibleAmountCallback),
 * it lists the picked recipients instead, a tap dropping one; given the caption screen, the picked
 * media by name, a tap showing one; given the contact share screen's picks, the contacts by name, a
 * tap dropping one.
 */
public final class AmountListAdapter extends RecyclerView.Adapter<AmountListAdapter.Holder> {
    public final GoogleInAppPurchaseActivityV4 activity;
    public final int kind;
    public final forwarding.RecipientPickHost callback;
    /** The caption screen whose picked media this lists (their names); a tap shows that one. */
    public final com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity captionSetter;
    /** The contact share screen's picks that this lists. */
    public final contactshare.ContactSelectionController contactPicks;

    public AmountListAdapter(GoogleInAppPurchaseActivityV4 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.callback = null;
        this.captionSetter = null;
        this.contactPicks = null;
    }

    public AmountListAdapter(contactshare.ContactSelectionController contactPicks) {
        this.activity = null;
        this.kind = -1;
        this.callback = null;
        this.captionSetter = null;
        this.contactPicks = contactPicks;
    }

    public AmountListAdapter(com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity captionSetter) {
        this.activity = null;
        this.kind = -1;
        this.callback = null;
        this.captionSetter = captionSetter;
        this.contactPicks = null;
    }

    public AmountListAdapter(forwarding.RecipientPickHost callback) {
        this.activity = null;
        this.kind = -1;
        this.callback = callback;
        this.captionSetter = null;
        this.contactPicks = null;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView currency;

        Holder(View view) {
            super(view);
            amount = view.findViewById(R.id.textView1);
            currency = view.findViewById(R.id.textView2);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.google_in_app_purchase_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (contactPicks != null) {
            com.solnetro.base.data.db.entities.Contact contact = contactPicks.contacts.get(position);
            holder.amount.setText(contact.name);
            holder.itemView.setOnClickListener(v -> contactPicks.remove(contact));
            return;
        }
        if (captionSetter != null) {
            holder.amount.setText(new java.io.File(com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity.selectedCaptionMedia.get(position).filePath).getName());
            holder.itemView.setOnClickListener(v -> {
                captionSetter.currentIndex = holder.getAdapterPosition();
                captionSetter.showCurrentMedia();
            });
            return;
        }
        if (callback != null) {
            com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem item = picked().get(position);
            holder.amount.setText(item.getDisplayName());
            holder.itemView.setOnClickListener(v -> callback.updateSelection(item));
            return;
        }
        holder.amount.setText(String.valueOf(activity.amounts.get(position)));
        holder.currency.setText(PreferenceDataManager.getCurrency());
        holder.itemView.setOnClickListener(v -> activity.onAmountSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return contactPicks != null ? contactPicks.contacts.size() : captionSetter != null ? com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity.selectedCaptionMedia.size()
                : callback != null ? picked().size() : activity.amounts.size();
    }

    private static java.util.List<com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem> picked() {
        return com.solnetro.base.im.forward.MessageForwardSelectedItems.getInstance().getSelectedItemList();
    }
}
