/*
 * Shows the about screen by binding the layout, setting a toolbar titled with the about string,
 * and attaching a click handler for this activity. It writes the installed package's version name
 * into the view model and makes the whole terms-of-use text one span.
 */
package com.elvalio.itelmobiledialer.ui.activity.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.AboutBinding;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

import about.AboutClickHandlerImpl;
import about.AboutViewModel;
import about.TermsOfUseSpan;

public class AboutActivity extends BaseActivity {
  public AboutViewModel viewModel;
  public AboutBinding binding;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

    ToolbarHelper.setUpToolbar(this, getString(R.string.about), true);

    viewModel = new ViewModelProvider(this).get(AboutViewModel.class);
    binding.setHandler(new AboutClickHandlerImpl(this));
    // The binding follows this activity's lifecycle, so LiveData used by the layout stops and
    // resumes updating along with the activity.
    binding.setLifecycleOwner(this);

    // If the package manager cannot find this app's own package name, the error is only printed
    // and the version value is left unchanged.
    try {
      viewModel.version.setValue(getString(R.string.version) + ": " + this.getPackageManager()
          .getPackageInfo(this.getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    SpannableString s = new SpannableString(getString(R.string.terms_of_use));
    // The span runs from 0 to the string's length, so it covers the whole text;
    // exclusive-exclusive keeps text inserted at either edge outside it.
    s.setSpan(new TermsOfUseSpan(this), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    binding.termsOfUse.setText(s);

  }

}
