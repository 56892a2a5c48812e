/*
 * Shows server contacts that arrive as paged data, with DIFF_CALLBACK deciding which rows changed
 * between updates. Row layouts and holders follow AppConfig.appTheme. The adapter registers with
 * DialerEventHook on construction and redraws loaded rows through Gui.get().run when
 * SubscriberTableLoaded fires. updateAlphabetStartIndex maps each first letter of a name list to
 * the position where it first appears and passes that to an alphabet index view, so
 * setAlphabetIndexView must be called first.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.DialerListener;
import com.solnetro.base.apputil.dialer.EventData;
import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.types.ContactType;

import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.ContactItem;

public class ContactsFromServerListAdapter extends PagingDataAdapter implements DialerListener {

  private Activity activity;
  private HashMap<String, Integer> firstAlphabetStartIndex = new HashMap<>();
  public ContactType contactType;
  private AlphabetIndexView alphabetIndexView;

  /**
   * Rows are matched by key, so the old item's key must be non-null or equals throws.
   */
  private static DiffUtil.ItemCallback<ContactItem> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<ContactItem>() {

        @Override
        public boolean areItemsTheSame(ContactItem oldData, ContactItem newData) {
          return oldData.key.equals(newData.key);
        }

        @Override
        public boolean areContentsTheSame(ContactItem oldData, ContactItem newData) {

          // Name, number and email count as equal only when both sides are non-null and equal, so
          // a null on either side marks the contents changed and the row is rebound; photoUrl is
          // the one field where two nulls count as equal.
          boolean displayNameResult = oldData.displayName!= null && newData.displayName != null && oldData.displayName.equals(newData.displayName);
          boolean numbersResult = oldData.number != null && newData.number != null && oldData.number.equals(newData.number);
          boolean emailResult = oldData.email != null && newData.email != null && oldData.email.equals(newData.email);
          boolean idResult = oldData.id == newData.id;
          boolean photoUrlResult = false;

          if (oldData.photoUrl == null && newData.photoUrl == null || oldData.photoUrl != null && oldData.photoUrl.equals(newData.photoUrl)) {
              photoUrlResult = true;
          }

          return displayNameResult && numbersResult && emailResult && idResult && photoUrlResult;
        }
      };

  public ContactsFromServerListAdapter(Activity activity, ContactType contactType) {
    super(DIFF_CALLBACK);
    this.activity = activity;
    registerDialerListener();
    this.contactType = contactType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
    // Amber and Vertex fall through to the Base case and get BaseViewHolder, while getLayout still
    // gives them their own layouts.
    switch (AppConfig.appTheme) {

      case Amber:
      case Vertex:

      case Base:
        return new BaseViewHolder(view, contactType);

      case Army:
        return new ArmyViewHolder(view, contactType);

      default: return null;
    }
  }

  public int getLayout() {
    switch (AppConfig.appTheme) {

      case Amber:
        return R.layout.contact_list_single_item_amber;
      case Vertex:
        return R.layout.contact_list_single_item_vertex;
      case Army:
        return R.layout.contact_list_single_item_army;

      case Base:
      default:
        return R.layout.contact_list_single_item_original;
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

    final ContactItem data = (ContactItem) getItem(position);

    if (viewHolder instanceof BaseViewHolder) {
      ((BaseViewHolder) viewHolder).bindView(data);
    } else if (viewHolder instanceof ArmyViewHolder) {
      ((ArmyViewHolder) viewHolder).bindView(data);
    }
  }

  private void refreshAll() {
    notifyDataSetChanged();
    // Positions still holding null placeholders are skipped, so only loaded items get their own
    // change notice after the full-set change.
    for (int i = 0; i < getItemCount(); i++) {
      if (getItem(i) != null) notifyItemChanged(i);
    }
  }

  @Override
  public void registerDialerListener() {
    DialerEventHook.getInstance().addListener(this);
  }

  @Override
  public boolean performOnEvent(DialerEvent dialerEvent, EventData eventData) {

    if (dialerEvent == DialerEvent.SubscriberTableLoaded) {
      Gui.get().run(() -> refreshAll());
    }

    return false;
  }

  public void setAlphabetIndexView(al.jamil.suvo.alphabetindex.AlphabetIndexView alphabetIndexView) {
    this.alphabetIndexView = alphabetIndexView;
  }

  public void updateAlphabetStartIndex(List<String> alphabets) {

    firstAlphabetStartIndex.clear();
    ArrayList<String> unique = new ArrayList<>();

    // Only the first occurrence of each upper-cased first letter is kept, e.g. [alice, Adam, bob]
    // gives {A=0, B=2} and unique [A, B]; an empty string makes substring throw.
    for (int i = 0; i < alphabets.size(); i++) {
      String alphabet = alphabets.get(i).substring(0, 1).toUpperCase();
      if (!firstAlphabetStartIndex.containsKey(alphabet)) {
        firstAlphabetStartIndex.put(alphabet, i);
        unique.add(alphabet);
      }
    }

    // The map and the first-seen letter order go to the view set by setAlphabetIndexView; with
    // none set, this call throws NullPointerException.
    alphabetIndexView.a(firstAlphabetStartIndex, unique);
  }

}
