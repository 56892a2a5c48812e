/*
 * Builds a card from box_item_view and configures it from the BoxItemView XML attributes: corner
 * radius, icon, optional icon tint, label text and label color. Under GuiType.STV, the card
 * background is also forced to one fixed color.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.types.GuiType;

import config.AppConfig;

public class BoxItemView extends CardView {

  public BoxItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view = LayoutInflater.from(context).inflate(R.layout.box_item_view, this);
    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BoxItemView);
    if (AppConfig.guiType == GuiType.STV) {
      this.setBackgroundColor(Color.parseColor("#E30A8D"));
    }
    // Indices are positions in the R.styleable.BoxItemView array; index 5 decides whether the
    // index 1 color tints the icon, and both colors default to opaque black.
    this.setRadius(arr.getFloat(0, 0.0F));
    ImageView image = view.findViewById(R.id.image);
    TextView text = view.findViewById(R.id.text);
    if (arr.getBoolean(5, false)) {
      image.setColorFilter(arr.getColor(1, Color.argb(255, 0, 0, 0)), PorterDuff.Mode.SRC_IN);
    }

    text.setTextColor(arr.getColor(4, Color.argb(255, 0, 0, 0)));
    image.setImageDrawable(arr.getDrawable(2));
    text.setText(arr.getString(3));
    // recycle comes last because the TypedArray must not be read after it.
    arr.recycle();
  }
}
