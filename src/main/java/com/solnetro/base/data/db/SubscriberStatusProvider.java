package com.solnetro.base.data.db;

import com.solnetro.base.data.db.repo.SubscriberRepo;

/** Tells the lists whether a number belongs to an app user. */
public final class SubscriberStatusProvider {
    private SubscriberStatusProvider() {
    }

    public static boolean isSubscriber(String number) {
        return SubscriberRepo.get().isSubscriber(number);
    }
}
