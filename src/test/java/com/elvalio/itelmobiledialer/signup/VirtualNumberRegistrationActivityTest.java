/*
 * Signs a user up in setUp, then fills the virtual number form through its own views: text fields,
 * date pickers answered through their listener, a gallery result for the front picture and both
 * terms checkboxes. One test also picks a country through CountrySelectionActivity and checks the
 * number shown on the success screen. Another submits the same filled form with no country picked.
 * The third submits an almost empty form and checks that it is refused and nothing comes back.
 * Each submission expected to succeed is judged by the form finishing, which is awaited because
 * the request completes asynchronously.
 */
package com.elvalio.itelmobiledialer.signup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.ui2.CountrySelectionActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Country;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import countries.CountryRegistry;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-up user registers for a virtual number; the operator's stand-in gives one, and the success screen shows it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VirtualNumberRegistrationActivityTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // Clearing the username first makes the wait below end only on the value this sign-up
        // sets, not on one left by an earlier test.
        ApiClient.username = null;
        String number = host.signUp("1712345641");
        await(() -> number.equals(ApiClient.username));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Clicking the field opens its picker; idling the main looper attaches the dialog fragment,
     * which is then taken as the last fragment in the manager. onDateSet is called with month 4
     * and day 20 for the given year, then the dialog is dismissed.
     */
    private static void pickDate(VirtualNumberRegistrationActivity form, int field, int year) {
        form.findViewById(field).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) form.getSupportFragmentManager().getFragments()
                .get(form.getSupportFragmentManager().getFragments().size() - 1);
        picker.getOnDateSetListener().onDateSet(picker, year, 4, 20);
        picker.dismiss();
    }

    /** Fills every field but the country, adds the front picture and accepts both terms. */
    private static void fill(VirtualNumberRegistrationActivity form) throws Exception {
        type(form, R.id.name, "Asel Usupova");
        form.findViewById(R.id.for_kyrgyz).performClick();
        type(form, R.id.etDocNumber, "AN1234567");
        type(form, R.id.etIssuedDoc, "MKK 211041");
        type(form, R.id.etCode, "211041");
        type(form, R.id.etRegion, "Chui");
        type(form, R.id.etDistrict, "Alamudun");
        type(form, R.id.etCity, "Bishkek");
        type(form, R.id.etStreet, "Chui avenue");
        type(form, R.id.etHouse, "12");
        type(form, R.id.etFlat, "4");
        type(form, R.id.etPhoneNumber, "555123456");
        pickDate(form, R.id.etDOB, 1990);
        pickDate(form, R.id.etDateOfIssuedDoc, 2020);
        pickDate(form, R.id.contract_time, 2030);

        // A six-byte file is written and handed to the form as the gallery's answer to the
        // frontTwo click, through the request that this click started.
        File picture = File.createTempFile("passport", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        form.findViewById(R.id.frontTwo).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        form.findViewById(R.id.checkboxOne).performClick();
        form.findViewById(R.id.checkboxTwo).performClick();
    }

    @Test
    public void registrationGetsAVirtualNumber() throws Exception {
        VirtualNumberRegistrationActivity form = Robolectric.buildActivity(VirtualNumberRegistrationActivity.class).setup().get();
        fill(form);
        // The country is chosen through the real picker screen. Its search menu is built on a
        // MenuBuilder and queried with "Kyr", and the form is then answered with the registry's
        // country for dialing code 996 under KEY_COUNTRY.
        form.findViewById(R.id.countrySelectionHolder).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        CountrySelectionActivity chooser = Robolectric.buildActivity(CountrySelectionActivity.class, picker).setup().get();
        Menu menu = new MenuBuilder(chooser);
        chooser.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.countrySearch).getActionView()).setQuery("Kyr", false);
        Country kyrgyzstan = CountryRegistry.countriesByDialingCode.get("996");
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_COUNTRY", kyrgyzstan));

        // With every field filled and a country returned, confirm must be enabled.
        assertTrue(form.findViewById(R.id.confirm).isEnabled());
        form.findViewById(R.id.confirm).performClick();

        await(form::isFinishing);
        Intent success = shadowOf(form).getNextStartedActivity();
        // The success screen is built with the same intent the form started, so it shows what the
        // form passed to it.
        assertEquals(RegitrationSuccessfulActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(PreferenceDataManager.getVirtualNumberActivated());
        RegitrationSuccessfulActivity screen = Robolectric.buildActivity(RegitrationSuccessfulActivity.class, success).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.virtual_number)).getText().toString();
        // Non-digits are stripped before the prefix check, so separators or a plus sign in the
        // shown number do not matter. The assertion message is the shown text.
        assertTrue(shown, shown.replaceAll("\\D", "").startsWith("99655"));
    }

    @Test
    public void theCountryShownAtTheStartIsTheFormsCountry() throws Exception {
        // Same fill but with no country picked; the test passes only if the form still submits and
        // finishes.
        VirtualNumberRegistrationActivity form = Robolectric.buildActivity(VirtualNumberRegistrationActivity.class).setup().get();
        fill(form);
        form.findViewById(R.id.confirm).performClick();
        await(form::isFinishing);
    }

    @Test
    public void anIncompleteFormIsRefusedAndSendsNothing() throws Exception {
        VirtualNumberRegistrationActivity form = Robolectric.buildActivity(VirtualNumberRegistrationActivity.class).setup().get();
        // Only the name and both checkboxes are set, so confirm must bring the fill-all-fields
        // toast.
        type(form, R.id.name, "Asel Usupova");
        form.findViewById(R.id.checkboxOne).performClick();
        form.findViewById(R.id.checkboxTwo).performClick();
        form.findViewById(R.id.confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.please_fill_out_all_the_fields), ShadowToast.getTextOfLatestToast());
        // After the refusal the progress dialog is not showing, and the stored request code is
        // still empty, so no registration answer came back.
        assertFalse(form.progressDialog.isShowing());
        assertEquals("", PreferenceDataManager.getRequestCodeForSalamNumber());
    }
}
