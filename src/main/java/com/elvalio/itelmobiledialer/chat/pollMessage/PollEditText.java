/*
 * An edit text for poll options that numbers its instances in creation order and logs each one.
 * Both constructors take the next value of a static counter as the index and attach a text watcher
 * built the same way. setListener ignores its argument, and setPollIndex only logs the given index
 * next to the stored one.
 */
package com.elvalio.itelmobiledialer.chat.pollMessage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.o2_2;

import poll.PollOptionListener;

import timber.log.Timber;

public class PollEditText extends AppCompatEditText {
    // Each new instance takes the next number of this shared counter as its index
    public static int counter = 0;
    public int index;

    public PollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The counter is not reset in this class, so indexes keep growing across every instance
        // made in the process; for example, the third one created gets index 2.
        index = counter;
        counter++;
        Timber.d("New PollOption");
        addTextChangedListener(new o2_2(this, 11));
    }

    public PollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        index = counter;
        counter++;
        Timber.d("New PollOption");
        addTextChangedListener(new o2_2(this, 11));
    }

    public void setListener(PollOptionListener listener) {
    }

    public void setPollIndex(int index) {
        Timber.d(this.index + " got " + index);
    }
}
