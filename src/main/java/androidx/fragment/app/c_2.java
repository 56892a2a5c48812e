package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;

/**
 * Deferred tasks of the app (their name sits in a library package), chosen by case number.
 * Case 0: made from the E2E callback holder, an encryption flag, a group id and an uploaded image
 * name, it gives the group its new picture: stored with the group, and sent to the server
 * (E2eCallbackHolder.updateGroupImage).
 * Case 2: made from a number, a context, a flag and a name, it opens the contacts app's form for a
 * new contact with that number and name filled in (the directory search's add-to-contact).
 */
public final class c_2 implements Runnable {
    private final Object a;
    private final boolean b;
    private final String c;
    private final String d;
    private final int caseNo;

    public c_2(E2eCallbackHolder holder, boolean encrypted, String groupId, String imageName) {
        this.a = holder;
        this.b = encrypted;
        this.c = groupId;
        this.d = imageName;
        this.caseNo = 0;
    }

    public c_2(String number, Context context, boolean flag, String name, int caseNo) {
        this.a = context;
        this.b = flag;
        this.c = number;
        this.d = name;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 2: {
                Context context = (Context) a;
                Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, c);
                intent.putExtra(ContactsContract.Intents.Insert.NAME, d);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
            default: {
                GroupRepo repo = GroupRepo.get();
                Group group = repo.getGroupById(c);
                if (group != null) {
                    group.groupImage = d;
                    repo.updateGroup(group);
                }
                ((E2eCallbackHolder) a).updateGroupImage(b, c, d);
            }
        }
    }
}
