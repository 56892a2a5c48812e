package androidx.fragment.app;

import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;

/**
 * A deferred task of the app (its name sits in a library package). Made from the E2E callback
 * holder, an encryption flag, a group id and an uploaded image name, it gives the group its new
 * picture: stored with the group, and sent to the server (E2eCallbackHolder.updateGroupImage).
 */
public final class c_2 implements Runnable {
    private final Object a;
    private final boolean b;
    private final String c;
    private final String d;

    public c_2(E2eCallbackHolder holder, boolean encrypted, String groupId, String imageName) {
        this.a = holder;
        this.b = encrypted;
        this.c = groupId;
        this.d = imageName;
    }

    @Override
    public void run() {
        GroupRepo repo = GroupRepo.get();
        Group group = repo.getGroupById(c);
        if (group != null) {
            group.groupImage = d;
            repo.updateGroup(group);
        }
        ((E2eCallbackHolder) a).updateGroupImage(b, c, d);
    }
}
