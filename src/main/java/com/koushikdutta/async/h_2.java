package com.koushikdutta.async;

import com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity;

/**
 * App runnables that R8 placed in an AndroidAsync package, by case number. 18: the message info
 * screen, once laid out, shows the top of its page (the message).
 */
public final class h_2 implements Runnable {
    private final Object owner;
    private final int caseNo;

    public h_2(Object owner, int caseNo) {
        if (caseNo != 18) {
            throw new IllegalArgumentException("no runnable for case " + caseNo);
        }
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        ((MessageStatusDetailsActivity) owner).scrollView.scrollTo(0, 0);
    }
}
