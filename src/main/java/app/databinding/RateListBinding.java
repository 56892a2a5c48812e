/*
 * Abstract binding wrapping the rate list RecyclerView, with a RatesAdapter field and an abstract
 * setter for it. The 0 passed to ViewDataBinding reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.rates.RatesAdapter;

public abstract class RateListBinding extends ViewDataBinding {

    public RatesAdapter rateItem;

    public final RecyclerView rateList;

    public RateListBinding(Object _bc, View view_instance, RecyclerView rv) {
        super(_bc, view_instance, 0);
        rateList = rv;
    }

    public abstract void setRateItem(RatesAdapter adapter);
}
