/*
 * A RecyclerView that limits its height by replacing the parent's height spec with an at-most
 * bound, while measuring width as usual.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
  public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }

  // Caps the height at 350 pixels
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MIN_VALUE has the same bits as MeasureSpec.AT_MOST, so the list takes its content
    // height up to that bound. The parent's own height spec is dropped, even an exact one. The
    // bound is in raw pixels, so its visible size varies with screen density.
    super.onMeasure(
        widthMeasureSpec,
        View.MeasureSpec.makeMeasureSpec(350, Integer.MIN_VALUE)
    );
  }
}
