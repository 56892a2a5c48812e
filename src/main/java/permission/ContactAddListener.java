package permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Dialog buttons that add a number to the phone's contacts, chosen by case number. 3 (the
 * "add contact?" offer for an unknown number): opens the system's new-contact screen with the
 * number and name filled in.
 */
public final class ContactAddListener implements DialogInterface.OnClickListener {

    public final String number;
    public final int caseNo;
    public final Context context;
    public final String name;

    public ContactAddListener(String number, int caseNo, Context context, String name) {
        this.number = number;
        this.caseNo = caseNo;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 3: {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
                if (name != null && !name.isEmpty()) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
                }
                context.startActivity(intent);
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
