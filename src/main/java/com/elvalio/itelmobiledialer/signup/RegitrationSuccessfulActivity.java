/*
 * Shows the screen that follows a registration. If the stored preferences say the virtual number
 * is activated, it shows a congratulation and the formatted number. Otherwise it shows only a note
 * that the request was submitted and hides the number view.
 */
package com.elvalio.itelmobiledialer.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

import registration.RegistrationSuccessNextClick;

import numbers.RegistrationNumberDisplay;

public class RegitrationSuccessfulActivity extends AppCompatActivity {

    public TextView s_numberView;
    public TextView tv;
    public TextView congrat;
    public Button next;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regitration_successful);

        congrat = (TextView) findViewById(R.id.congrat);
        tv = (TextView) findViewById(R.id.text);
        s_numberView = (TextView) findViewById(R.id.virtual_number);
        next = (Button) findViewById(R.id.next);


        // The branch is chosen once, here in onCreate, from PreferenceDataManager. A change to the
        // flag while this screen is open does not alter what it shows.
        if (PreferenceDataManager.getVirtualNumberActivated()) {
            congrat.setVisibility(View.VISIBLE);
            s_numberView.setText(RegistrationNumberDisplay.formatNumber(PreferenceDataManager.getVirtualNumber()));
            tv.setText(getString(R.string.now_you_become_o_user));
            s_numberView.setVisibility(View.VISIBLE);

        } else {

            congrat.setVisibility(View.GONE);
            tv.setText(getString(R.string.your_request_for_salam_number_is_submitted));
            s_numberView.setVisibility(View.GONE);
        }
        // The next button's behaviour lives in RegistrationSuccessNextClick, which is handed this activity.
        next.setOnClickListener(new RegistrationSuccessNextClick(this));

    }


}
