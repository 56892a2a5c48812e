/*
 * A time picker that, on construction, empties the text of the framework view whose id is named
 * divider, when such a view exists inside it; the hour and minute setters only delegate to
 * TimePicker.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.TimePicker;

public class CustomTimePicker extends TimePicker {
  public CustomTimePicker(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    int identifier =
        Resources.getSystem().getIdentifier("divider", "id", "android");
    TextView textView = this.findViewById(identifier);
    // findViewById yields null when this picker holds no view with that id, and the text is then
    // left alone.
    if (textView != null) {
      textView.setText((CharSequence) "");
    }
  }

  public CustomTimePicker(Context context, AttributeSet attributeSet, int versionCode) {
    super(context, attributeSet, versionCode);
    int identifier =
        Resources.getSystem().getIdentifier("divider", "id", "android");
    TextView textView = this.findViewById(identifier);
    if (textView != null) {
      textView.setText((CharSequence) "");
    }
  }

  @Override
  public void setHour(int value) {
    super.setHour(value);
  }

  @Override
  public void setMinute(int value) {
    super.setMinute(value);
  }
}
