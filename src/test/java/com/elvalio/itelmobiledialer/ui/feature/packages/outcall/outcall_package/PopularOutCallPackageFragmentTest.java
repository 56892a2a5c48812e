/*
 * Opens the packages home under Robolectric after signing up, picks Bangladesh in the popular
 * out-call fragment's country picker and inspects the expandable list that the server's packages
 * fill. Each test builds its own host inside the test body, and tearDown stops it. buyButton()
 * repeats the opening steps and returns the Buy view of the second package. The buy test calls it
 * twice, first with a local balance below the price and then with one equal to it, to see the
 * screen refuse and then pass the purchase on for confirmation.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageHomeActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.nurutalk.app.host.SignUpHost.alertText;
import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The packages home: a country picked lists the stand-in's out-call packages to it, each with its
 * lines; Buy on a package goes through the screen's package listener (billing answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PopularOutCallPackageFragmentTest {
    private SignUpHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aCountryPickedListsItsPackages() throws Exception {
        host = new SignUpHost();
        String number = host.signUp("1713130004");
        // Waits until ApiClient is set to this account and this server before the screen is built,
        // so its requests go there.
        await(() -> number.equals(ApiClient.username) && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl));

        PackageHomeActivity screen = Robolectric.buildActivity(PackageHomeActivity.class).setup().get();
        // Runs a second of main-looper work so the fragment is attached and its views exist before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopularOutCallPackageFragment fragment = (PopularOutCallPackageFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.packageContainer);
        // Picking the country starts the load; the wait below expects two packages for it.
        fragment.getBinding().countryCodePicker.setCountryForNameCode("BD");
        ExpandableListView list = fragment.getBinding().packageList;
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);

        PopularPackageListAdapter adapter = (PopularPackageListAdapter) list.getExpandableListAdapter();
        // Group 1 is the second package; a null convertView builds a new header view.
        View group = adapter.getGroupView(1, false, null, list);
        assertEquals("Bangladesh 500", ((TextView) group.findViewById(R.id.lblListHeader)).getText().toString());
        assertEquals("$8.50", ((TextView) group.findViewById(R.id.lblListHeaderPrice)).getText().toString());
        list.expandGroup(1);
        assertEquals(2, adapter.getChildrenCount(1));
        // Child 1 is the second of that package's two lines.
        View line = adapter.getChildView(1, 1, true, null, list);
        assertEquals("Valid for 30 days", ((TextView) line.findViewById(R.id.lblListItem)).getText().toString());
    }

    /** Opens the packages home and Bangladesh's packages; returns Buy of "Bangladesh 500" ($8.50). */
    private static View buyButton(PackageHomeActivity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopularOutCallPackageFragment fragment = (PopularOutCallPackageFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.packageContainer);
        fragment.getBinding().countryCodePicker.setCountryForNameCode("BD");
        ExpandableListView list = fragment.getBinding().packageList;
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(1);
        // The Buy view comes from the package's first child row, after the group is expanded as in
        // the test above.
        return ((PopularPackageListAdapter) list.getExpandableListAdapter()).getChildView(1, 0, false, null, list).findViewById(R.id.buy);
    }

    @Test
    public void buyIsRefusedBelowThePriceAndElseAnsweredUnpaid() throws Exception {
        host = new SignUpHost();
        String number = host.signUp("1713130005");
        await(() -> number.equals(ApiClient.username) && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl));

        // Only the locally saved balance is set. 0 is below the $8.50 price, so the screen refuses
        // without asking.
        PreferenceDataManager.setBalance("0");
        PackageHomeActivity poor = Robolectric.buildActivity(PackageHomeActivity.class).setup().get();
        buyButton(poor).performClick();
        assertEquals(poor.getString(R.string.insufficient_bal_for_package), alertText());

        PreferenceDataManager.setBalance("8.50"); // as the registrar's answer stores it
        PackageHomeActivity screen = Robolectric.buildActivity(PackageHomeActivity.class).setup().get();
        // 8.50 is not below the price, so the screen asks for confirmation, naming the package.
        buyButton(screen).performClick();
        assertEquals("Do you want to buy the package Bangladesh 500?", alertText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting sends the purchase; the failure text is awaited because the answer arrives
        // later.
        await(() -> screen.getString(R.string.package_subscription_failed).equals(alertText()));
    }
}
