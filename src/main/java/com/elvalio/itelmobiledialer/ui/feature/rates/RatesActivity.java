package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavType;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.base.BaseViewModel;

/**
 * The rates screen of the More page: hosts RatesFragment as the start of a navigation graph. Its
 * action toRateItem opens the same screen for one country (argument countryName, see
 * RatesFragmentArgs).
 */
public final class RatesActivity extends BaseActivity {

    /** Set in onCreate; the rate rows request a country's rates only while it is set. */
    public BaseViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates);
        TitleBar.setUp(this, getString(R.string.rates), true);
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);

        // A host restored with the activity keeps its back stack; the graph is set on it again.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.ratesNavHost);
        NavHostFragment host;
        if (existing instanceof NavHostFragment) {
            host = (NavHostFragment) existing;
        } else {
            host = new NavHostFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ratesNavHost, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
        NavController controller = host.getNavController();
        controller.setGraph(buildGraph(controller.getNavigatorProvider()));
    }

    private static NavGraph buildGraph(NavigatorProvider provider) {
        FragmentNavigator.Destination rates = new FragmentNavigator.Destination(provider);
        rates.setId(R.id.ratesFragment);
        rates.setClassName(RatesFragment.class.getName());
        rates.addArgument("countryName", new NavArgument.Builder()
                .setType(NavType.StringType)
                .setIsNullable(true)
                .setDefaultValue(null)
                .build());
        rates.putAction(R.id.toRateItem, R.id.ratesFragment);

        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        graph.addDestination(rates);
        graph.setStartDestination(R.id.ratesFragment);
        return graph;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
