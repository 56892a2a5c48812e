/*
 * Extends the base contact row with two extra text fields, designation and office name, which
 * bindView fills after the base class has bound the shared fields.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.view.View;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.types.ContactType;

import model.ContactItem;

class ArmyViewHolder extends BaseViewHolder {

  private TextView tvDesignation;
  private TextView tvOfficeName;

  public ArmyViewHolder(View itemView, ContactType contactType) {
    super(itemView, contactType);
    tvDesignation = (TextView) itemView.findViewById(R.id.tvDesignation);
    tvOfficeName = (TextView) itemView.findViewById(R.id.tvOfficeName);
  }

  private void designation(ContactItem data) {
    // A value failing isProperlySet hides its view with GONE, so it takes no space; VISIBLE must
    // be set again because a recycled holder may still be hidden from an earlier contact.
    if (isProperlySet(data.designation)) {
      tvDesignation.setVisibility(View.VISIBLE);
      tvDesignation.setText(data.designation);
    } else {
      tvDesignation.setVisibility(View.GONE);
    }
  }

  private void officeName(ContactItem data) {
    if (isProperlySet(data.officeName)) {
      tvOfficeName.setVisibility(View.VISIBLE);
      tvOfficeName.setText(data.officeName);
    } else {
      tvOfficeName.setVisibility(View.GONE);
    }
  }

  @Override
  public void bindView(ContactListItem item) {
    super.bindView(item);
    // Every bound item must be a ContactItem; any other ContactListItem throws ClassCastException
    // here.
    ContactItem data = (ContactItem) item;
    designation(data);
    officeName(data);
  }

}
