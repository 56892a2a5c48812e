package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nurutalk.app.R;

/**
 * The sign-up screen that the splash opens while no credentials are saved: phone number, terms
 * and Next.
 */
public class SignUpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
    }
}
