/*
 * Drives the poll creation form, which has ten fixed option rows in its layout. options holds the
 * option texts, and the three view lists hold each row's text field, remove button and container,
 * indexed 0 to 9 in the same order. refreshOptions syncs the rows to options: the first
 * options.size() rows are shown and filled, the rest are hidden, and the add button is shown or
 * hidden and relabelled from the count. The text fields, the add, back and create buttons and the
 * remove buttons get listeners that receive this activity and a row index or an action code.
 */
package com.elvalio.itelmobiledialer.chat.pollMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import bindings.ActivityPollCreationBinding;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import java.util.ArrayList;

import optionclick.OptionItemClickListener;

import poll.PollClickListener;
import poll.PollOptionTextWatcher;

public class PollCreationActivity extends BaseActivity {
    public ActivityPollCreationBinding binding;
    public final static int startIndex = 0;
    /**
     * Position i in each of these three lists is the same option row; refreshOptions and the
     * per-row listeners rely on that alignment.
     */
    public final ArrayList<EditText> editTexts = new ArrayList<>();
    public final ArrayList<ImageView> removeButtons = new ArrayList<>();
    public final ArrayList<View> optionViews = new ArrayList<>();
    /**
     * Must hold at most 10 entries, because refreshOptions calls optionViews.get(i) for each index
     * below options.size() and only ten rows exist.
     */
    public final ArrayList<String> options = new ArrayList<>();

    public final void refreshOptions() {
        for (int i = startIndex; i < options.size(); i++) {
            optionViews.get(i).setVisibility(View.VISIBLE);
            // Text is rewritten from options on every refresh, so visible row i always shows
            // options.get(i).
            editTexts.get(i).setText(options.get(i));
        }
        for (int i = options.size(); i < 10; i++) {
            optionViews.get(i).setVisibility(View.GONE);
        }
        // At 10 options the add button disappears; below that it stays visible.
        if (options.size() >= 10) {
            binding.addOptionButton.setVisibility(View.GONE);
        } else binding.addOptionButton.setVisibility(View.VISIBLE);
        // The counter shows only from 7 options on; for example, 8 options gives "+ Add New Option
        // (8/10)", while 6 gives the plain label.
        if (options.size() > 6)
            binding.addOptionButton.setText("+ Add New Option (" + options.size() + "/10)");
        else binding.addOptionButton.setText("+ Add New Option");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poll_creation);
        editTexts.add(binding.etOption1);
        editTexts.add(binding.etOption2);
        editTexts.add(binding.etOption3);
        editTexts.add(binding.etOption4);
        editTexts.add(binding.etOption5);
        editTexts.add(binding.etOption6);
        editTexts.add(binding.etOption7);
        editTexts.add(binding.etOption8);
        editTexts.add(binding.etOption9);
        editTexts.add(binding.etOption10);
        removeButtons.add(binding.ivRemoveOption1);
        removeButtons.add(binding.ivRemoveOption2);
        removeButtons.add(binding.ivRemoveOption3);
        removeButtons.add(binding.ivRemoveOption4);
        removeButtons.add(binding.ivRemoveOption5);
        removeButtons.add(binding.ivRemoveOption6);
        removeButtons.add(binding.ivRemoveOption7);
        removeButtons.add(binding.ivRemoveOption8);
        removeButtons.add(binding.ivRemoveOption9);
        removeButtons.add(binding.ivRemoveOption10);
        optionViews.add(binding.optionLayout1);
        optionViews.add(binding.optionLayout2);
        optionViews.add(binding.optionLayout3);
        optionViews.add(binding.optionLayout4);
        optionViews.add(binding.optionLayout5);
        optionViews.add(binding.optionLayout6);
        optionViews.add(binding.optionLayout7);
        optionViews.add(binding.optionLayout8);
        optionViews.add(binding.optionLayout9);
        optionViews.add(binding.optionLayout10);
        for (int i = startIndex; i < 10; i++) {
            // Each watcher is created with its own row index i.
            editTexts.get(i).addTextChangedListener(new PollOptionTextWatcher(this, i));
        }
        // Runs before any listener fires; with an empty options list, all ten rows start hidden
        // and the add button shows its plain label.
        refreshOptions();
        // The same listener class serves the add, back and create buttons, told apart by the codes
        // 0, 1 and 2.
        binding.addOptionButton.setOnClickListener(new PollClickListener(this, 0));
        for (int i = startIndex; i < 10; i++) {
            removeButtons
                    .get(i)
                    .setOnClickListener(new OptionItemClickListener(i, 4, this));
        }
        binding.backButton.setOnClickListener(new PollClickListener(this, 1));
        binding.createPollButton.setOnClickListener(new PollClickListener(this, 2));
    }
}
