/*
 * Binds the rate list, whose only variable is the rate adapter held in rateItem. No dirty flag is
 * kept. A binding counts as pending while the list shows a different adapter from rateItem, and
 * executeBindings closes that gap.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.rates.RatesAdapter;
import com.nurutalk.app.R;

/** Binding of the layout fragment_rate_list: the list of rates shows the bound rate adapter. */
public class FragmentRateListBinding extends RateListBinding {

    public FragmentRateListBinding(View root) {
        // The list view is looked up before the superclass constructor runs and is handed to it;
        // nothing is observed.
        super(null, root, (RecyclerView) root.findViewById(R.id.rateList));
        rateList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRateItem(RatesAdapter adapter) {
        rateItem = adapter;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof RatesAdapter)) {
            return false;
        }
        setRateItem((RatesAdapter) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No live data is registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, after setRateItem(adapterB) while the list shows adapterA, this returns
        // true; once executeBindings sets adapterB, it returns false.
        return rateList.getAdapter() != rateItem;
    }

    @Override
    protected void executeBindings() {
        if (rateList.getAdapter() != rateItem) {
            rateList.setAdapter(rateItem);
        }
    }
}
