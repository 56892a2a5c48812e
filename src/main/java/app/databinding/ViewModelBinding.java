package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import model.PrimaryModel;
import model.SecondaryModel;

/**
 * The observable slot count i is passed through unchanged, so each subclass decides how many
 * sources it can register.
 */
public abstract class ViewModelBinding extends ViewDataBinding {
    public PrimaryModel mFirstModel;
    public SecondaryModel mSecondModel;

    public ViewModelBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setFirstModel(PrimaryModel model);

    public abstract void setSecondModel(SecondaryModel model);
}
