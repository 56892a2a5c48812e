package support;

import com.solnetro.base.data.db.repo.SubscriberRepo;

/**
 * Background work of the support screens, by case number. 17: before the chat with the support
 * extension opens (HelpAndSupportActivity), the extension is made a subscriber (an app user), so
 * the chat window chats with it as with any app user.
 */
public final class SupportChatTask implements Runnable {
    public final String number;
    public final int caseNo;

    public SupportChatTask(String number, int caseNo) {
        if (caseNo != 17) {
            throw new IllegalArgumentException("SupportChatTask: unknown case " + caseNo);
        }
        this.number = number;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        SubscriberRepo.get().getOrCreateSubscriber(number.trim(), number.trim());
    }
}
