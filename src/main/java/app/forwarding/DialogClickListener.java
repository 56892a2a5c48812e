/*
 * Dialog button listener that hands a captured phone number to the owner's fragment, which returns
 * it as the activity result and closes the activity.
 */
package app.forwarding;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final ForwardingBindings owner;
  public final String phoneNumber;

  public DialogClickListener(ForwardingBindings owner, String phoneNumber, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
        // Every mode, 0 or any other, takes the same path: check that the captured owner and
        // number are not null, which throws on null, then finish with the number.
        switch (mode) {
      case 0 -> {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.phoneNumber, "$finalPhoneNumber");
        this.owner.fragment.finishWithNumber(this.phoneNumber);
      }

      default -> {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.phoneNumber, "$finalPhoneNumber");
        this.owner.fragment.finishWithNumber(this.phoneNumber);
      }
    }
    }
}
