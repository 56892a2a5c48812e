/*
 * Wires the tour screen's views to four settable variables. The pager shows the page adapter, the
 * horizontal dot list shows the indicator adapter and is told the selected page, and the next
 * button advances the pager or calls the listener. Setting the pager, page adapter or dot adapter
 * marks the binding dirty and asks for a rebind. executeBindings then attaches the adapters that
 * are set but not yet attached.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.tour.PageIndicatorAdapter;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourListener;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourPagerAdapter;

/**
 * The tour screen's binding, written out by hand: the pager (adapterModel) shows the presenter's
 * pages, the dot list shows the page handler's dots and follows the page shown, and the next
 * button turns the page, or past the last page tells the tour (indicatorModel).
 */
public final class TourBindingImpl extends TourBinding {
    /**
     * 1 after any tracked setter or invalidateAll, 0 once executeBindings starts;
     * hasPendingBindings reads it under the same lock.
     */
    private long dirtyFlags;

    public TourBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, (MaterialButton) root.findViewById(R.id.nextButton),
                (RecyclerView) root.findViewById(R.id.pagerList), (TextView) root.findViewById(R.id.title),
                (ViewPager) root.findViewById(R.id.tourPager));
        // The dot list needs a layout manager to show its adapter's rows; horizontal so the dots
        // lie side by side.
        mPagerList.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Read at each page change, so a dot adapter set later still gets updates; with
                // none set, the change is ignored.
                PageIndicatorAdapter dots = mPageHandler;
                if (dots != null) {
                    dots.selectedPosition = position;
                    dots.notifyDataSetChanged();
                }
            }
        });
        mNextButton.setOnClickListener(v -> onNext());
        setRootTag(root);
        invalidateAll();
    }

    /** The next page, or past the last one the tour's next screen. */
    private void onNext() {
        ViewPager pager = mAdapterModel;
        TourPagerAdapter pages = mPresenter;
        // With 3 pages, items 0 and 1 advance; at item 2 (count - 1) the listener's
        // goToNextActivity runs, as it does when the pager or page adapter is missing.
        if (pager != null && pages != null && pager.getCurrentItem() < pages.getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (mIndicatorModel != null) {
            mIndicatorModel.goToNextActivity();
        }
    }

    @Override
    public void setAdapterModel(ViewPager model) {
        mAdapterModel = model;
        markDirty();
    }

    @Override
    public void setIndicatorModel(TourListener model) {
        // No rebind, since executeBindings never uses the listener; onNext reads it at click time.
        mIndicatorModel = model;
    }

    @Override
    public void setPageHandler(PageIndicatorAdapter handler) {
        mPageHandler = handler;
        markDirty();
    }

    @Override
    public void setPresenter(TourPagerAdapter p) {
        mPresenter = p;
        markDirty();
    }

    private void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Chosen by the value's type alone, variableId unused; a null or any other type returns
        // false.
        if (variable instanceof ViewPager) {
            setAdapterModel((ViewPager) variable);
        } else if (variable instanceof TourPagerAdapter) {
            setPresenter((TourPagerAdapter) variable);
        } else if (variable instanceof PageIndicatorAdapter) {
            setPageHandler((PageIndicatorAdapter) variable);
        } else if (variable instanceof TourListener) {
            setIndicatorModel((TourListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before applying, so a setter called meanwhile marks the binding dirty again.
            dirtyFlags = 0;
        }
        // Compared by identity, so a rebind with the same adapter doesn't reset the pager.
        if (mAdapterModel != null && mPresenter != null && mAdapterModel.getAdapter() != mPresenter) {
            mAdapterModel.setAdapter(mPresenter);
        }
        if (mPageHandler != null && mPagerList.getAdapter() != mPageHandler) {
            mPagerList.setAdapter(mPageHandler);
        }
    }
}
