package com.solnetro.base.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.other.MissedCallCounter;

import timber.log.Timber;

/**
 * The count on the launcher icon: chats with unread messages plus missed calls not yet looked at.
 * Launchers that show such counts take them from the badge broadcast.
 */
public final class AppIconNotification {
    private AppIconNotification() {
    }

    /** Works the count out off the calling thread and sends it to the launcher. */
    public static void setCountInAppIcon() {
        Context context = AppContext.getAccess().getContext();
        if (context == null) {
            return;
        }
        Executor.ex(() -> {
            try {
                int count = MessageRepo.get().getUnseenMessagesWindowCount() + MissedCallCounter.getMissedCallCount();
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
                Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                badgeIntent.putExtra("badge_count", count);
                badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
                badgeIntent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
                context.sendBroadcast(badgeIntent);
            } catch (Exception e) {
                Timber.e(e, "setCountInAppIcon");
            }
        });
    }
}
