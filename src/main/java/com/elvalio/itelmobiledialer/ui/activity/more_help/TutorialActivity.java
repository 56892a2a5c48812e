/*
 * Shows instructions for keeping push notifications working. onCreate fills three instruction text
 * views from string resources, formatted with the app name and rendered as HTML. Three click
 * handlers, which take a View so the layout can wire them, open system settings. Two of them first
 * copy a settings item label to the clipboard and vibrate before opening the general settings
 * screen.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_help;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.view.View;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import databinding.ActivityTutorialBinding;

import freemarker.core.y3_2;

import toolbar.ToolbarHelper;

import java.util.Locale;

import app.util3.AppUtils;

public final class TutorialActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTutorialBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);

        ToolbarHelper.setupToolbar(this, getString(R.string.enable_push_notification), true);

        // The first two bodies are given the app name twice and the third only once; flag 0 for
        // HtmlCompat.fromHtml is the legacy mode.
        binding.instructionBody1.setText(HtmlCompat.fromHtml(y3_2.g(new Object[]{AppContext.getAccess().getName(), AppContext.getAccess().getName()}, 2, Locale.getDefault(), getString(R.string.instruction_body_1), "format(locale, format, *args)"), 0));

        String textBr2 = y3_2.g(new Object[]{AppContext.getAccess().getName(), AppContext.getAccess().getName()}, 2, Locale.getDefault(), getString(R.string.instruction_body_2), "format(locale, format, *args)");
        Spanned spanned2 = HtmlCompat.fromHtml(textBr2, 0);
        binding.instructionBody2.setText(spanned2);

        String textBr3 = y3_2.g(new Object[]{AppContext.getAccess().getName()}, 1, Locale.getDefault(), getString(R.string.instruction_body_3), "format(locale, format, *args)");
        Spanned spanned3 = HtmlCompat.fromHtml(textBr3, 0);
        binding.instructionBody3.setText(spanned3);
    }

    /**
     * Both clipboard handlers open ACTION_SETTINGS, the top-level settings screen rather than a
     * specific page; only the copied label differs.
     */
    public final void goToSettingsBackgroundPopUp(View view) {
        Util.copyToClipboardAndVibrate(this, "Background pop ups");

        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public final void goToSettingsLaunchManager(View view) {
        Util.copyToClipboardAndVibrate(this, "Launch manager");

        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Unlike the other two handlers, this goes through AppUtils with this app's package name and
     * has no clipboard step.
     */
    public final void goToNotificationSettings(View view) {
        AppUtils.openAppSettings(this, getPackageName());
    }
}
