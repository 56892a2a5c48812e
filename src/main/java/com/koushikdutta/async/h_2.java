package com.koushikdutta.async;

import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.GroupRepo;

import java.util.Arrays;
import java.util.List;

/**
 * App code that R8 grouped into this library package: background tasks of screens, the case number
 * picking the task. Only the cases of built screens are here; case 23 reads the members of the
 * group that the add-member screen (CreateGroupActivity) adds to, which its list then shows as
 * members already.
 */
public final class h_2 implements Runnable {
    private final Object target;
    private final int mode;

    public h_2(Object target, int mode) {
        if (mode != 23) {
            throw new IllegalArgumentException("no task for case " + mode);
        }
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        CreateGroupActivity activity = (CreateGroupActivity) target;
        List<String> members = Arrays.asList(GroupRepo.get().getGroupNumbers(activity.groupId));
        Gui.get().run(() -> activity.adapter.setMembers(members));
    }
}
