package com.koushikdutta.async;

import com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity;
import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.GroupRepo;

import java.util.Arrays;
import java.util.List;

/**
 * App code that R8 grouped into this library package: tasks of screens, the case number picking the
 * task. Only the cases of built screens are here: 18, the message info screen, once laid out, shows
 * the top of its page (the message); 23 reads the members of the group that the add-member screen
 * (CreateGroupActivity) adds to, which its list then shows as members already.
 */
public final class h_2 implements Runnable {
    private final Object target;
    private final int mode;

    public h_2(Object target, int mode) {
        if (mode != 18 && mode != 23) {
            throw new IllegalArgumentException("no task for case " + mode);
        }
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 18) {
            ((MessageStatusDetailsActivity) target).scrollView.scrollTo(0, 0);
            return;
        }
        CreateGroupActivity activity = (CreateGroupActivity) target;
        List<String> members = Arrays.asList(GroupRepo.get().getGroupNumbers(activity.groupId));
        Gui.get().run(() -> activity.adapter.setMembers(members));
    }
}
