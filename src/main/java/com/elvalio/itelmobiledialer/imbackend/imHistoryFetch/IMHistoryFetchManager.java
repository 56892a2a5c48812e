/*
 * Decides which IM history request to make from the fetch type and the shouldFetch flag given at
 * construction, then starts an IMHistoryFetcher that calls back into this object as its listener.
 * fetch() picks the sign-up, inactivity, per-chat or chat-list path, and fetch(long) asks for the
 * current target's history from a given time. The target and isGroup fields must be set before a
 * per-chat fetch; together they form the key "target-isGroup". That key marks chats in
 * alreadyFetchingUserMap so repeat per-chat requests are skipped, and it marks a chat's history as
 * finished when a fetcher reports an empty response.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

import strings.StringHelper;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.IMHistoryFetchUserWiseFetchCommandListener;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener;
import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import initialization.ComponentInitializer;

import timber.log.Timber;

public final class IMHistoryFetchManager implements IMHistoryFetchUserWiseFetchCommandListener{
    
    /**
     * Fixed at construction; it picks the branch taken in fetch(), fetchUserWise() and
     * onEmptyResponseFound().
     */
    private final IMHistoryFetchType imHistoryFetchType;
    /**
     * When false, every entry point returns before any request is made.
     */
    private final boolean shouldFetch;
    /**
     * Empty by default; set it with setTarget before a per-chat fetch, because both the fetcher
     * and the map key use it.
     */
    private String target = "";
    private boolean isGroup;
    /**
     * Keys look like "42-true". Only whether a key is present is checked, and in this class keys
     * are only added, by the two fetchForUser paths.
     */
    private HashMap<String,Boolean> alreadyFetchingUserMap = new HashMap();
    /**
     * Read once at construction, so range fetches use the stored time from before this manager
     * overwrites it.
     */
    private final long longLastHistoryFetchTime = UserDataManager.Companion.getLastIMHistoryFetchTime();

    private IMFetchChatWindowListener imFetchChatWindowListener;

    public MessageNewThreadFetchListener messageNewThreadFetchListener;

    
    public IMHistoryFetchManager( IMHistoryFetchType imHistoryFetchType,boolean shouldFetchHistory) {
        Intrinsics.checkNotNullParameter(imHistoryFetchType, "imHistoryFetchType");
        this. imHistoryFetchType = imHistoryFetchType;
        this. shouldFetch = shouldFetchHistory;

        ComponentInitializer.initialize();
    }

    private void fetchAtSignUp() {
        if ( shouldFetch) {
            Timber.i("hfw Fetching at signup");
            // The sign-up, inactivity and chat-list paths all pass "-1" with false as the target.
            IMHistoryFetcher iMHistoryFetcher = new IMHistoryFetcher("-1",false, this);
            Timber.i("hfw time: %s", System.currentTimeMillis());
            iMHistoryFetcher.fetchHistoryFromForTimes(System.currentTimeMillis(), 10);
            // The stored time is set to now right after the request starts.
            UserDataManager.Companion.setLastIMHistoryFetchTime(System.currentTimeMillis());
        }
    }


    private void fetchAtDashboard() {
        if ( shouldFetch) {
            Timber.i("hfw fetching at dashBoard ");
            // Asks for the range from now back to the time read at construction, then stores now,
            // so the next manager's range starts from here.
            new IMHistoryFetcher("-1",false, this).fetchHistoryForRange(System.currentTimeMillis(), longLastHistoryFetchTime);
            UserDataManager.Companion.setLastIMHistoryFetchTime(System.currentTimeMillis());
        }
    }


    private void fetchFromChatList() {
        if (!shouldFetch) {
            return;
        }

        Timber.i("hfw fetching at chatList ");
        // getMessageNewThreadFetchListener throws if no listener was set, so set one before
        // calling fetch() with this type.
        new IMHistoryFetcher("-1",false, this).fetchHistoryForNewThread(getMessageNewThreadFetchListener());
    }

    private void fetchForUser() {
        if (!shouldFetch) {
            return;
        }

        Timber.i("hfw fetching for user ");

        // Runs on Executor, so target and isGroup are read when the task runs, not when fetch() is
        // called.
        Executor.ex(() -> {
            // The chat is marked before the request starts, so fetchUserWise calls for the same
            // key return early.
            this.alreadyFetchingUserMap.put(target + "-" + this.isGroup, true);
            if ( this.isGroup) {
                HistoryFetchListeners listeners =  WebSocketManager.Companion.getImHistoryFetchListener();
                Intrinsics.checkNotNull(listeners);
                Long oldestMessageDate =  listeners.getOldestMessageDateForGroup( target);
                IMHistoryFetcher fetcher = new IMHistoryFetcher( target, true, this);
                // checkNotNull throws NullPointerException inside the task if no oldest date is
                // known, and then no request is made.
                Intrinsics.checkNotNull(oldestMessageDate);
                fetcher.fetchHistoryFromForTimes(oldestMessageDate, 1);
            } else {
                HistoryFetchListeners listeners =  WebSocketManager.Companion.getImHistoryFetchListener();
                Intrinsics.checkNotNull(listeners);
                Long oldestMessageDate =  listeners.getOldestMessageDateForUser( target);
                IMHistoryFetcher fetcher = new IMHistoryFetcher( target, false, this);
                Intrinsics.checkNotNull(oldestMessageDate);
                fetcher.fetchHistoryFromForTimes(oldestMessageDate, 1);
            }
        });
    }

    private void fetchForUser(long time) {
        if ( shouldFetch) {
            Timber.i("hfw fetching for user ");
            
            // Long.MAX_VALUE is taken to mean there is no time to fetch from.
            if (time == Long.MAX_VALUE) {
                return;
            }
            
            Executor.ex(() -> {
                HistoryFetchListeners listeners =  WebSocketManager.Companion.getImHistoryFetchListener();
                Intrinsics.checkNotNull(listeners);
                Long oldestMessageDate =  listeners.getOldestMessageDateForGroup( target);
                // Skips the request when time equals the stored oldest date. For example, with
                // time 1700 and oldest 1700 nothing is fetched; with an oldest of 1650, or none, a
                // fetch starts from 1700.
                if (oldestMessageDate == null || time != oldestMessageDate) {
                    alreadyFetchingUserMap.put(target + "-" + isGroup, true);
                    if ( isGroup) {
                        new IMHistoryFetcher( target, true, this).fetchHistoryFromForTimes(time, 1);
                    } else {
                        new IMHistoryFetcher( target, false, this).fetchHistoryFromForTimes(time, 1);
                    }
                }
            });

        }
    }

    /**
     * Unlike the dashboard version, this path leaves the stored last fetch time unchanged.
     */
    private void fetchUserWiseAtSignUp( String target, boolean isGroup) {
        if ( !shouldFetch) {
            return;
        }

        Timber.i("hfw fetching UserWise at signUp");
        
        IMHistoryFetcher iMHistoryFetcher = new IMHistoryFetcher( target, isGroup, this);
        iMHistoryFetcher.fetchHistoryFromForTimes(System.currentTimeMillis(), 1);
    }

    private void fetchUserWiseAtDashboard(String target, boolean isGroup) {
        if ( !shouldFetch) {
            return;
        }

        Timber.i("hfw fetching userWise at dashBoard ");
        new IMHistoryFetcher( target, isGroup, this).fetchHistoryForRange(System.currentTimeMillis(), longLastHistoryFetchTime);
        UserDataManager.Companion.setLastIMHistoryFetchTime(System.currentTimeMillis());
    }

    public final void fetch() {
        if (!shouldFetch) {
            return;
        }

        Timber.i(StringHelper.concatWithLong("IM_HISTORY_time ", longLastHistoryFetchTime));

        // There is no default case, so any type not listed here does nothing.
        switch (imHistoryFetchType) {
            case IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP:
                fetchAtSignUp();
                break;
            case IM_HISTORY_FETCH_INACTIVITY:
                fetchAtDashboard();
                break;
            case IM_HISTORY_FETCH_USER_WISE:
                fetchForUser();
                break;
            case IM_HISTORY_REFRESH_MANUAL_CHAT_LIST:
                fetchFromChatList();
        }
    }

    public final void fetch(long time) {
        if (!shouldFetch) {
            return;
        }

        // A time of 0 is treated as having no starting point.
        if (time == 0) {
            return;
        }

        Timber.i(StringHelper.concatWithLong("IM_HISTORY_time ", time));

        this.fetchForUser(time);
    }

    @Override
    public void fetchUserWise(String target, boolean isGroup) {
        Intrinsics.checkNotNullParameter(target,"target");

        if (!shouldFetch) {
            return;
        }

        // For example, target "42" with isGroup false gives "42-false".
        String fetchKey = target + "-" + isGroup;
        // Only keys added by the fetchForUser paths stop this call, since this method never adds a
        // key itself.
        if (alreadyFetchingUserMap.containsKey(fetchKey)) {
            return;
        }

        // Only the sign-up and inactivity types answer per-chat requests; every other type ignores
        // them.
        switch (imHistoryFetchType) {
            case IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP:
                fetchUserWiseAtSignUp(target, isGroup);
                break;
            case IM_HISTORY_FETCH_INACTIVITY:
                this.fetchUserWiseAtDashboard(target, isGroup);
                break;
            default:
        }
    }

    public final IMFetchChatWindowListener getImFetchChatWindowListener() {
        return this.imFetchChatWindowListener;
    }

    public final void setImFetchChatWindowListener(IMFetchChatWindowListener imFetchChatWindowListener) {
        this. imFetchChatWindowListener = imFetchChatWindowListener;
    }

    public final String getTarget() {
        return this.target;
    }

    public final void setTarget(String target) {
        Intrinsics.checkNotNullParameter(target, "<set-?>");
        this.target = target;
    }

    public final boolean isGroup() {
        return this.isGroup;
    }

    public final void setGroup(boolean group) {
        this.isGroup = group;
    }

    public final HashMap<String,Boolean> getAlreadyFetchingUserMap() {
        return this.alreadyFetchingUserMap;
    }

    public final void setAlreadyFetchingUserMap(HashMap<String,Boolean> hashMap) {
        Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
        this.alreadyFetchingUserMap = hashMap;
    }

    @Override
    public void onEmptyResponseFound() {
        if (this.imHistoryFetchType == IMHistoryFetchType.IM_HISTORY_FETCH_USER_WISE) {
            // Uses the manager's current target and isGroup, not values tied to the request that
            // came back empty.
            String id = this.target + "-" + this.isGroup;
            UserDataManager.Companion.setImHistoryFetchFinished(id);
            // A null listener means no chat window is attached, so there is nothing to stop.
            Gui.get().run(() -> {
                if (this.imFetchChatWindowListener != null) {
                    this.imFetchChatWindowListener.stopSwipeUpToFetch();
                }
            });
        }
    }

    public final MessageNewThreadFetchListener getMessageNewThreadFetchListener() {
        MessageNewThreadFetchListener messageNewThreadFetchListener = this.messageNewThreadFetchListener;
        if (messageNewThreadFetchListener != null) {
            return messageNewThreadFetchListener;
        } else {
            // Acts like an unset Kotlin lateinit property by throwing
            // UninitializedPropertyAccessException; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("messageNewThreadFetchListener");
            throw null;
        }
    }

    public final void setMessageNewThreadFetchListener(MessageNewThreadFetchListener messageNewThreadFetchListener) {
        Intrinsics.checkNotNullParameter(messageNewThreadFetchListener, "<set-?>");
        this.messageNewThreadFetchListener = messageNewThreadFetchListener;
    }
}
