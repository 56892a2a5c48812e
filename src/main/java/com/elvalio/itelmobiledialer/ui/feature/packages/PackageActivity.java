package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.os.Bundle;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.PopularOutCallPackageFragment;

/**
 * The packages screen that the More page opens when its package flag is set: the popular out-call
 * packages by country (PopularOutCallPackageFragment).
 */
public final class PackageActivity extends PackageListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        TitleBar.setUp(this, getString(R.string.packages), true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.packageContainer, new PopularOutCallPackageFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
