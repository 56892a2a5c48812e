/*
 * Shows a selectable country list and opens a country detail screen when a row is tapped.
 * newInstance stores the data source and caller tag as arguments. onCreate reads the data source
 * before onCreateView uses it. For CHOOSE_COUTRY, onCreateView fills the list from ChoiceData and
 * attaches a CountryAdapter. For the other source it only shows the progress bar. onItemClick pops
 * the back stack, then shows a CountryDetailFragment that carries the tapped country's name.
 */
package com.elvalio.itelmobiledialer.ui2.outcallpackages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;

import com.nurutalk.app.R;
import com.solnetro.base.util.Country;
import com.solnetro.base.util.Log;

import cp.ChoiceData;
import kp.CountryDetailFragment;
import vi.CountryAdapter;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class CountryListFragment extends ListFragment implements AdapterView.OnItemClickListener {

    public ProgressBar progressBar;
    /**
     * Raw list whose elements onItemClick casts to Country by row position. Only the CHOOSE_COUTRY
     * branch of onCreateView assigns it.
     */
    public ArrayList countries;

    private final ConcurrentHashMap<String, com.solnetro.base.util.Country> countryObjectsMap = new ConcurrentHashMap();

    /**
     * Only the constant's name() goes into the arguments. onItemClick reads it back and only logs
     * it.
     */
    public enum ETargetFragment {
        OutcallPackageFragment,
        AjuraGlobalPackageList,
        ChangeForwardNumber,
        SetCountryforAjura,
        ChooseCountryFragment
    }
    /**
     * Holds an EDataSource ordinal. The default 0 is AZURE_PACKAGE's ordinal, so missing arguments
     * leave the progress-bar branch in onCreateView.
     */
    public int dataSource = 0;
    public enum EDataSource {
        AZURE_PACKAGE,
        CHOOSE_COUTRY
    }
    

  /**
   * Example: newInstance(CHOOSE_COUTRY, ChooseCountryFragment) stores 1 under "IS_FROM_API" and
   * "ChooseCountryFragment" under "caller_class_tag".
   */
  public static CountryListFragment newInstance(EDataSource dataSource, ETargetFragment tag) {
    Bundle bundle = new Bundle();
    bundle.putInt("IS_FROM_API", dataSource.ordinal());
    bundle.putString("caller_class_tag", tag.name());

    CountryListFragment fragment = new CountryListFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

      setHasOptionsMenu(true);

    // Set here rather than in onCreateView because getListView needs the fragment's view to exist
    // already.
    getListView().setOnItemClickListener(this);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();
    if (arguments != null) {
      arguments.getInt("did_status_extra");
      arguments.getString("caller_class_tag");

        // Must run before onCreateView, which picks its branch from this value.
        dataSource = arguments.getInt("IS_FROM_API");

    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_country, container, false);

    TextView emptyMessage = view.findViewById(R.id.emptyMessage);

    progressBar = view.findViewById(R.id.prbCountry);

    if (dataSource == EDataSource.CHOOSE_COUTRY.ordinal()){
        countries = new ArrayList();
        // The ChoiceData elements are copied into a new list, so the adapter and onItemClick index
        // this fragment's own list.
        countries.addAll(ChoiceData.countries);
        setListAdapter(new CountryAdapter(this, getActivity(), countries));
    }
    else {
        // No adapter is set on this path, so the list shows only what the layout provides.
        progressBar.setVisibility(View.VISIBLE);
    }

    return view;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    Bundle arguments = getArguments();
    String fragmentTag = arguments.getString("caller_class_tag");

    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    // The pop runs synchronously, so the top back-stack entry is gone before the detail
    // transaction below is committed.
    fragmentManager.popBackStackImmediate();

        Log.d(TAG, "fragmentTag=" + fragmentTag);
        CountryDetailFragment countryDetailFragment = new CountryDetailFragment();
        Bundle bundle = new Bundle();
        // The position maps directly into countries, so this needs the list filled by the
        // CHOOSE_COUTRY branch.
        bundle.putString("COUNTRY_NAME", ((Country)countries.get(position)).name);
        countryDetailFragment.setArguments(bundle);

        // The new back-stack entry lets Back remove the detail fragment again.
        fragmentManager.beginTransaction()
                .replace(R.id.blockedContactHolder, countryDetailFragment, null)
                .addToBackStack(null)
                .commit();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  private static final String TAG = CountryListFragment.class.getSimpleName();

}
