/*
 * Abstract data-binding class for the tour screen: it keeps final references to the next button, a
 * RecyclerView, a title TextView and a ViewPager, all passed in once at construction. It also
 * holds four mutable variable fields, read through plain getters and set through abstract setters
 * that the concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.tour.PageIndicatorAdapter;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourListener;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourPagerAdapter;

public abstract class TourBinding extends ViewDataBinding {
    public static final int ID_NONE;
    /**
     * These variable fields are not final and stay null until a setter runs, so each getter
     * returns null before then.
     */
    public PageIndicatorAdapter mPageHandler;
    public TourPagerAdapter mPresenter;
    public TourListener mIndicatorModel;
    public ViewPager mAdapterModel;
    public final MaterialButton mNextButton;
    public final RecyclerView mPagerList;
    public final TextView mTitleText;
    public final ViewPager mViewPager;

    static {
        ID_NONE = 0;
    }

    public TourBinding(Object obj, View view, MaterialButton materialButton, RecyclerView recyclerView, TextView textView, ViewPager viewPager) {
        // The zero passed to ViewDataBinding is the local field count, so this binding tracks no
        // observable fields of its own.
        super(obj, view, 0);
        this.mNextButton = materialButton;
        this.mPagerList = recyclerView;
        this.mTitleText = textView;
        this.mViewPager = viewPager;
    }

    /** Built straight from activity_tour (TourBindingImpl), as the tour screen inflates it. */
    public static TourBinding inflate(LayoutInflater inflater) {
        // No binding component and no parent are given, and attachToRoot is false, so the caller
        // must attach the returned root view itself.
        return new TourBindingImpl(null, inflater.inflate(R.layout.activity_tour, null, false));
    }

    public ViewPager getAdapterModel() {
        return mAdapterModel;
    }

    public TourListener getIndicatorModel() {
        return mIndicatorModel;
    }

    public PageIndicatorAdapter getPageHandler() {
        return mPageHandler;
    }

    public TourPagerAdapter getPresenter() {
        return mPresenter;
    }

    /**
     * The getters above only read the m-fields, so a value shows up through them only after the
     * subclass setter stores it.
     */
    public abstract void setAdapterModel(ViewPager model);

    public abstract void setIndicatorModel(TourListener model);


    public abstract void setPageHandler(PageIndicatorAdapter handler);

    public abstract void setPresenter(TourPagerAdapter p);
}
