/*
 * Carries the text typed into the dial pad's number view back into the view model's inputNumber.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.dialpad.DialpadViewModel;

/** Two-way binding of the number field: text typed into it is written back to viewModel.inputNumber. */
public final class DialpadCallbacks implements InverseBindingListener {
    public final DialpadBinding binding;

    public DialpadCallbacks(DialpadBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Reads the current text as a String; for example, typing 5 after 12 gives "125".
        String text = TextViewBindingAdapter.getTextString(binding.numberView);
        DialpadViewModel model = binding.viewModel;
        // Either the view model or its inputNumber can be null before binding; in that case the
        // typed text is dropped, not stored.
        if (model != null) {
            MutableLiveData<String> inputNumber = model.inputNumber;
            if (inputNumber != null) {
                inputNumber.setValue(text);
            }
        }
    }
}
