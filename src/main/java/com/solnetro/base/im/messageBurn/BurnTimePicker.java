/*
 * Shows a dialog listing burn durations for one chat target and preselects the stored choice. On a
 * pick, it replaces the stored BurnTimer and announces the new setting through E2eCallbackHolder
 * and ChatSessionHolder. The adapter supplies the picked index, and index 0 stands for no timer.
 * Any other index is looked up in burn_time_display_value, which must line up entry for entry with
 * the adapter's display list.
 */
package com.solnetro.base.im.messageBurn;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.burn.BurnTimer;
import com.solnetro.base.data.db.repo.BurnTimerRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.R;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

public class BurnTimePicker {

    /**
     * Shared by every dialog; it is written on the executor and read inside the Gui callback.
     */
    private static int burnTimerSelectionIndex;

    public static void showBurnTimePicker(Context context, String target, boolean isGroupChat, boolean isBurnOn) {
        Dialog dialog = new Dialog(context);
        String[] burnTimeDisplayValue = context.getResources().getStringArray(R.array.burn_time_display_value);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.burn_timer_dialog);

        RecyclerView burnTimerListView = dialog.findViewById(R.id.burn_timer_list);
        burnTimerListView.setLayoutManager(new LinearLayoutManager(context));

        BurnTimerListAdapter adapter = new BurnTimerListAdapter(context);
        adapter.setOnItemClickListener(selectedIndex -> {
            dialog.dismiss();
            Executor.ex(()-> {
                // Runs before either branch, so picking index 0 removes the old timer and stores
                // no new one.
                BurnTimerRepo.get().deleteBurnTimerForTargetIfExists(target);
                if(selectedIndex==0){
                    E2eCallbackHolder.get().sendBurnTimerUpdate(isGroupChat ? target : null, PreferenceDataManager.getUserName(), target, isBurnOn?1:0,0);
                    ChatSessionHolder chatSessionHolder = ChatSessionHolder.get();
                    Executor.ex(chatSessionHolder::sendBurnUpdate);
                }else{
                    // Display values are seconds: an entry of "30" gives 30000 ms. A non-numeric
                    // entry makes parseLong throw NumberFormatException.
                    long timerMillis=Long.parseLong(burnTimeDisplayValue[selectedIndex])*1000;
                    BurnTimer burnTimer= BurnTimer.BurnTimerBuilder.newBuilder()
                            .withTarget(target)
                            .withBurnTimerSelectionIndex(selectedIndex)
                            .withBurnTimeMillis(timerMillis)
                            .build();
                    BurnTimerRepo.get().insert(burnTimer);
                    E2eCallbackHolder.get().sendBurnTimerUpdate(isGroupChat ? target : "",
                            PreferenceDataManager.getUserName(), target, isBurnOn?1:0,timerMillis);
                    ChatSessionHolder chatSessionHolder = ChatSessionHolder.get();
                    Executor.ex(chatSessionHolder::sendBurnUpdate);
                }
            });

        });
        burnTimerListView.setAdapter(adapter);

        Executor.ex(() -> {
            BurnTimer burnTimer= BurnTimerRepo.get().getBurnTimerForTarget(target);
            if(burnTimer==null) burnTimerSelectionIndex=0;
            else burnTimerSelectionIndex=burnTimer.getBurnTimerSelectionIndex();
            // The adapter update goes back to the GUI thread; until then the list shows the
            // adapter's default index 0.
            Gui.get().run(() -> adapter.setSelectedIndexPosition(burnTimerSelectionIndex));
        });

        dialog.show();
    }
}
