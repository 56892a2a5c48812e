/*
 * Runs a once-per-second countdown for self-destructing messages and burns each one when its
 * scheduled time passes. putBurnTime records a caller id with its timer view in static maps shared
 * with the thread, and starts one BurnTimeThread if none is running. Each tick the thread reads
 * the adjusted clock and hands a query for due messages to Executor. A message is burned once its
 * time is reached; otherwise its view shows the time left. The loop ends when callerIds is empty,
 * and the class lock keeps the empty check and the flag reset together.
 */
package com.solnetro.base.im.messageBurn;

import android.widget.TextView;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;
import timeutil.Timer;

public class BurnHookNew {
    /**
     * Keyed by caller id; a second put for the same id replaces the earlier entry.
     */
    public static HashMap<String, Long> burnTimeMap = new HashMap<>();
    public static HashMap<String,TextView> burnTextViewMap = new HashMap<>();
    /**
     * putBurnTime adds without checking for duplicates, and remove drops only the first
     * occurrence, so the loop runs while any copy remains.
     */
    public static ArrayList<String> callerIds=new ArrayList<>();
    /**
     * Read and written under the class lock in putBurnTime and keepRunning.
     */
    static boolean isRunning;
    /**
     * Empties the two maps only; callerIds and isRunning keep their values.
     */
    public static void clearAll() {
        burnTimeMap.clear();
        burnTextViewMap.clear();
    }
    /**
     * The flag is cleared under the same lock putBurnTime takes, so a caller id added meanwhile
     * still starts a new thread.
     */
    private static synchronized boolean keepRunning() {
        if (callerIds.isEmpty()) {
            isRunning = false;
            return false;
        }
        return true;
    }
    public static synchronized void putBurnTime(String callerId, long burnTimerMillis, TextView timerView){
        burnTimeMap.put(callerId,burnTimerMillis);
        burnTextViewMap.put(callerId, timerView);
        callerIds.add(callerId);
        // Only one countdown thread is started while the flag is set.
        if(!isRunning) {
            isRunning = true;
            new Thread(new BurnTimeThread()).start();
        }

    }
    public static class BurnTimeThread implements Runnable{


        @Override
        public void run() {
            try {
                while(keepRunning()){
                    Thread.sleep(1000);
                    long time = PreferenceDataManager.getAdjustedTime();
                    ArrayList<String> burnedMessages = new ArrayList<>();
                    // The query and the remaining-time math both use this one snapshot of the
                    // clock.
                    long finalTime = time;
                    Executor.ex(()->{
                        List<Message> alreadyShouldBeBurntMessages =
                                MessageRepo.get().getAlreadyShouldBeBurntMessagesForTimer(finalTime);
                        if (alreadyShouldBeBurntMessages != null && !alreadyShouldBeBurntMessages.isEmpty()) {
                            for (Message message : alreadyShouldBeBurntMessages) {
                                Timber.d("BurnTimeMap >> %s %s", new SimpleDateFormat("hh:mm:ss.SSS").format(message.burnScheduledTimeStamp), message.content);
                                // A message with no registered view is passed over by the check
                                // below.
                                TextView timerTV = burnTextViewMap.getOrDefault(message.callerId, null);
                                long timerInMillis=message.burnScheduledTimeStamp;
                                // Burn once the scheduled time is reached, otherwise show the time left
                                if (timerInMillis>0 && timerTV!=null) {
                                    // A message scheduled at 5000 is burned once finalTime reaches
                                    // 5000; at finalTime 4000 it shows 1000 ms instead.
                                    if (finalTime >= timerInMillis) {
                                        E2eCallbackHolder.get().markBurned(message.callerId, true);
                                        MessageHighlighter.burn(message.callerId);
                                        synchronized (BurnHookNew.class) {
                                            // Taking the id out of callerIds lets keepRunning end
                                            // the loop once nothing is pending.
                                            callerIds.remove(message.callerId);
                                        }
                                    } else{
                                        // The text shows the time remaining. For example, a
                                        // message scheduled 10000 ms after finalTime shows 10000
                                        // ms.
                                        // The view is the list's: its text is set on the UI thread.
                                        com.solnetro.base.data.db.Gui.get().run(() -> timerTV.setText(Timer.formatElapsed(timerInMillis-finalTime)));
                                    }
                                }

                            }
                        }
                    });

                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

        }
    }
}
