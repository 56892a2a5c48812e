/*
 * Feeds a RecyclerView from an in-memory ContactItem list that callers replace through swapData,
 * inflating a row layout and holder picked from AppConfig.appTheme. The adapter subscribes itself
 * to DialerEventHook as soon as it is built. When SubscriberTableLoaded arrives, it redraws its
 * rows through Gui.get().run, so rows bound before that event are bound again.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.List;

import model.ContactItem;

public class AdvancedSearchContactListAdapter extends RecyclerView.Adapter implements DialerListener {

  private Activity activity;
  /**
   * Starts empty, so getItemCount is 0 before the first swapData; after that it is the caller's
   * own list, not a copy.
   */
  private List<ContactItem> items = new ArrayList<>();

  public ContactType contactType;

  public AdvancedSearchContactListAdapter(Activity activity, ContactType contactType) {
    this.activity = activity;
    // Registration happens before contactType is set, which is harmless because holders that read
    // contactType are only created later, by onCreateViewHolder.
    registerDialerListener();
    this.contactType = contactType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The Army theme pairs its own layout with ArmyViewHolder; Amber and Vertex keep their own
    // layouts from getLayout but share BaseViewHolder with Base and any other theme.
    View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
    switch (AppConfig.appTheme) {

      case Army:
        return new ArmyViewHolder(view, contactType);

      case Base:
      case Amber:
      case Vertex:
      default:
        return new BaseViewHolder(view, contactType);
    }
  }

  public int getLayout() {
    switch (AppConfig.appTheme) {
      case Army:
        return R.layout.contact_list_single_item_army;
      case Amber:
        return R.layout.contact_list_single_item_amber;
      case Vertex:
        return R.layout.contact_list_single_item_vertex;
      case Base:
      default:
        return R.layout.contact_list_single_item_original;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    ContactItem contacts = items.get(position);

    // ArmyViewHolder extends BaseViewHolder, so this first test matches both holder kinds, and
    // virtual dispatch still runs ArmyViewHolder's bindView for Army rows.
    if (viewHolder instanceof BaseViewHolder) {
      ((BaseViewHolder) viewHolder).bindView(contacts);
    } else if (viewHolder instanceof ArmyViewHolder) {
      ((ArmyViewHolder) viewHolder).bindView(contacts);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  private void refreshAll() {
    notifyDataSetChanged();
    for (int i = 0; i < getItemCount(); i++) {
      if (items.get(i) != null) {
        notifyItemChanged(i);
      }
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

  public void swapData(List<ContactItem> list) {
    // A null list would make getItemCount throw, and later changes to the caller's list reach the
    // view only after another notify call.
    items = list;
    notifyDataSetChanged();
  }
}
