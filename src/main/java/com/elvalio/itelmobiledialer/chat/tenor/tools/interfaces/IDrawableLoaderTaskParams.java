/*
 * Gives a drawable-loading task its inputs: a listener, a path, a placeholder drawable of type R
 * and a target image view of type T.
 */
package com.elvalio.itelmobiledialer.chat.tenor.tools.interfaces;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ratelist.RateListCallbacks;

public interface IDrawableLoaderTaskParams<T extends ImageView, R extends Drawable> extends ITaskParams {

    RateListCallbacks getListener();

    String getPath();

    R getPlaceholder();

    T getTarget();
}
