/*
 * Abstract base for a contact info layout binding that holds five TextViews in constructor order
 * and registers no observable fields, as the 0 passed to ViewDataBinding shows.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContactInfoBinding extends ViewDataBinding {
    public final TextView mFirstText;
    public final TextView mFifthText;
    public final TextView mFourthText;
    public final TextView mSecondText;
    public final TextView mThirdText;

    public ContactInfoBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        this.mFirstText = textView;
        this.mSecondText = textView2;
        this.mThirdText = textView3;
        this.mFourthText = textView4;
        this.mFifthText = textView5;
    }
}
