/*
 * Builds an AlertDialog whose content is a caller-supplied layout instead of the stock AppCompat
 * one, unless a list adapter or items were set. The overridden setters keep title, message, button
 * texts and listeners in fields rather than passing them to the superclass. create() inflates the
 * stored layout, fills the optional views tvTitle, tvMessage, vPositiveButton, vNegativeButton and
 * vNeutralButton, and attaches a DialogButtonClickListener to each shown button. That listener
 * maps its index back to a handler, which calls the stored DialogInterface.OnClickListener.
 */
package com.solnetro.base.apputil.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.dialer.apputil.R;

public class XDialogBuilder extends AlertDialog.Builder {
   private final Resources resources;
   private DialogInterface.OnClickListener positiveButtonClickListener;
   private DialogInterface.OnClickListener negativeButtonClickListener;
   private DialogInterface.OnClickListener neutralButtonClickListener;
   private String title;
   private String message;
   private String positiveButtonText;
   private String negativeButtonText;
   private String neutralButtonText;
   /**
    * Set by setAdapter and both setItems overloads; switches create() to the stock path.
    */
   private boolean hasCustomAdapter;
   /**
    * Layout id inflated by create(); stays 0 until setView(int) is called, so the custom-layout
    * path needs that call first.
    */
   private int layout;
   private Context context;

   public XDialogBuilder(Context context) {
      super(context);
      this.hasCustomAdapter = false;
      this.layout = 0;
      this.context = context;
      this.resources = context.getResources();
   }

   private void handlePositiveClick(AlertDialog dialog, View view) {
      // Listeners receive the DialogInterface.BUTTON_* values as "which". Nothing here
      // dismisses the dialog, so the listener has to close it itself.
      this.positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
   }

   private void handleNegativeClick(AlertDialog dialog, View view) {
      this.negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
   }

   private void handleNeutralClick(AlertDialog dialog, View view) {
      this.neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
   }

   // List dialogs use the stock builder; otherwise the dialog is built from the custom layout.
   @Override
   public AlertDialog create() {
      if (this.hasCustomAdapter) {
         return super.create();
      } else {
         // A separate plain builder built from the context alone makes the dialog, so its content
         // comes only from the inflated view set below.
         AlertDialog dialog = (new AlertDialog.Builder(this.context)).create();
         View view = LayoutInflater.from(this.context).inflate(this.layout, null);
         Window window = dialog.getWindow();
         if (window != null) {
            // A fully transparent background inset 50 pixels on every side keeps the layout's own
            // background clear of the window edge.
            ColorDrawable colorDrawable = new ColorDrawable(0);
            InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 50);
            window.setBackgroundDrawable(insetDrawable);
         }

         dialog.setView(view);
         // Each view id is optional: a layout without tvTitle skips this block, and a present view
         // is hidden when no title was set.
         TextView title_view = view.findViewById(R.id.tvTitle);
         if (title_view != null) {
            if (this.title != null) {
               title_view.setVisibility(View.VISIBLE);
               title_view.setText(this.title);
            } else {
               title_view.setVisibility(View.GONE);
            }
         }

         TextView message_view = view.findViewById(R.id.tvMessage);
         if (message_view != null) {
            if (this.message != null) {
               message_view.setVisibility(View.VISIBLE);
               message_view.setText(this.message);
            } else {
               message_view.setVisibility(View.GONE);
            }
         }

         View positiveButton = view.findViewById(R.id.vPositiveButton);
         if (positiveButton != null) {
            // Text is applied only to a TextView, so any other View can act as the button; without
            // a stored positive text the field passed here is null.
            if (positiveButton instanceof TextView) {
               ((TextView)positiveButton).setText(this.positiveButtonText);
            }

            // Visibility follows the listener, not the text: setPositiveButton("OK", null) stores
            // "OK" but hides the button.
            if (this.positiveButtonClickListener != null) {
               positiveButton.setVisibility(View.VISIBLE);
               // Indexes 0, 1 and 2 stand for positive, negative and neutral inside
               // DialogButtonClickListener; the handlers turn them into the
               // DialogInterface.BUTTON_* values.
               positiveButton.setOnClickListener(new DialogButtonClickListener(dialog, 0));
            } else {
               positiveButton.setVisibility(View.GONE);
            }
         }

         View negativeButton = view.findViewById(R.id.vNegativeButton);
         if (negativeButton != null) {
            if (negativeButton instanceof TextView) {
               ((TextView)negativeButton).setText(this.negativeButtonText);
            }

            if (this.negativeButtonClickListener != null) {
               negativeButton.setVisibility(View.VISIBLE);
               negativeButton.setOnClickListener(new DialogButtonClickListener(dialog, 1));
            } else {
               negativeButton.setVisibility(View.GONE);
            }
         }

         View neutralButton = view.findViewById(R.id.vNeutralButton);
         if (neutralButton != null) {
            if (neutralButton instanceof TextView) {
               ((TextView)neutralButton).setText(this.neutralButtonText);
            }

            if (this.neutralButtonClickListener != null) {
               neutralButton.setVisibility(View.VISIBLE);
               neutralButton.setOnClickListener(new DialogButtonClickListener(dialog, 2));
            } else {
               neutralButton.setVisibility(View.GONE);
            }
         }

         return dialog;
      }
   }

   @Override
   public AlertDialog.Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
      // Marks a list dialog so create() returns super.create(); that path reads only superclass
      // state, not the title, message or buttons held in this class's fields.
      this.hasCustomAdapter = true;
      return super.setAdapter(adapter, listener);
   }

   @Override
   public AlertDialog.Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
      this.hasCustomAdapter = true;
      return super.setItems(items, listener);
   }

   public XDialogBuilder(Context context, int themeResId) {
      super(context, themeResId);
      this.hasCustomAdapter = false;
      this.layout = 0;
      this.context = context;
      this.resources = context.getResources();
   }

   /**
    * Stores the id instead of passing it on, so only the custom-layout branch of create() uses it.
    */
   public AlertDialog.Builder setView(int layoutResId) {
      this.layout = layoutResId;
      return this;
   }

   @Override
   public AlertDialog.Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
      this.hasCustomAdapter = true;
      return super.setItems(itemsId, listener);
   }

   @Override
   public AlertDialog.Builder setMessage(int messageResId) {
      // The string is resolved immediately from the context's resources.
      this.message = this.resources.getString(messageResId);
      return this;
   }

   @Override
   public AlertDialog.Builder setMessage(CharSequence message) {
      // Calling toString() drops any spans of a styled CharSequence, and a null message throws
      // NullPointerException.
      this.message = message.toString();
      return this;
   }

   @Override
   public AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
      this.negativeButtonText = this.resources.getString(textId);
      // A null listener is accepted and makes create() hide this button.
      this.negativeButtonClickListener = listener;
      return this;
   }

   @Override
   public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      this.negativeButtonText = text.toString();
      this.negativeButtonClickListener = listener;
      return this;
   }

   @Override
   public AlertDialog.Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
      this.neutralButtonText = this.resources.getString(textId);
      this.neutralButtonClickListener = listener;
      return this;
   }

   @Override
   public AlertDialog.Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
      this.neutralButtonText = text.toString();
      this.neutralButtonClickListener = listener;
      return this;
   }

   @Override
   public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
      this.positiveButtonText = this.resources.getString(textId);
      this.positiveButtonClickListener = listener;
      return this;
   }

   @Override
   public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      this.positiveButtonText = text.toString();
      this.positiveButtonClickListener = listener;
      return this;
   }

   @Override
   public AlertDialog.Builder setTitle(int titleId) {
      this.title = this.resources.getString(titleId);
      return this;
   }

   @Override
   public AlertDialog.Builder setTitle(CharSequence title) {
      this.title = title.toString();
      return this;
   }

   private class DialogButtonClickListener implements View.OnClickListener {
      /**
       * Holds 0, 1 or 2 as passed by create(); any other value makes onClick do nothing.
       */
      private int which;
      private AlertDialog dialog;

      DialogButtonClickListener(AlertDialog dialog, int which) {
         this.dialog = dialog;
         this.which = which;
      }

      @Override
      public void onClick(View view) {
         // The handlers read the builder's listener fields at click time, so a listener set on the
         // builder after create() is the one an existing dialog calls.
         switch(this.which) {
            case 0:
               XDialogBuilder.this.handlePositiveClick(this.dialog, view);
               break;
            case 1:
               XDialogBuilder.this.handleNegativeClick(this.dialog, view);
               break;
            case 2:
               XDialogBuilder.this.handleNeutralClick(this.dialog, view);
         }

      }
   }
}
