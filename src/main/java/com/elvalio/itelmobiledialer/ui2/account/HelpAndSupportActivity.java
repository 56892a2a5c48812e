/*
 * Runs the support screen with call, chat, email and FAQ actions, reading the phone number, email
 * address and chat number from string resources in onCreate. AppConfig.dialerVariant decides which
 * contact rows are visible and how each action behaves. For ADDA, call and chat use the first
 * entry of the SIP provider's support extension instead of the resource values.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;

import com.elvalio.itelmobiledialer.util.CallUtil;
import config.AppConfig;
import support.SupportChatTask;

import androidx.appcompat.app.AppCompatActivity;

import timber.log.Timber;

public class HelpAndSupportActivity extends AppCompatActivity {

    /**
     * All three stay empty until onCreate fills them from resources.
     */
    public String phoneNumber = "";
    public String emailAddress = "";
    public String chatNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);

        TitleBar.setUp(this, getString(R.string.support), true);
        emailAddress = getString(R.string.supportEmailAddress);
        phoneNumber = getString(R.string.supportPhoneNumber);
        chatNumber = getString(R.string.supportChatNumber);

        // CYBTEL and SALUTE show only email, ADDA shows call and chat without email, and every
        // other variant shows all three.
        if (AppConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
            findViewById(R.id.callContainer).setVisibility(View.GONE);
            findViewById(R.id.chatContainer).setVisibility(View.GONE);
            findViewById(R.id.email_container).setVisibility(View.VISIBLE);
        } else if (AppConfig.dialerVariant == DialerService.DialerVariant.ADDA) {
            findViewById(R.id.callContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.chatContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.email_container).setVisibility(View.GONE);
        } else if (AppConfig.dialerVariant == DialerService.DialerVariant.SALUTE) {
            findViewById(R.id.callContainer).setVisibility(View.GONE);
            findViewById(R.id.chatContainer).setVisibility(View.GONE);
            findViewById(R.id.email_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.callContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.chatContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.email_container).setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        // Home finishes the activity and still passes the item to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * For ADDA a call is placed straight away; other variants only open the system dialer with the
     * number filled in.
     */
    public void onCallClicked(View view) {
        if (AppConfig.dialerVariant == DialerService.DialerVariant.ADDA) {

            // Trimmed before the length check, so a value of only spaces shows the toast.
            String supportInfo = SIPProvider.getInstance().SUPPORT_EXTENSION.toString().trim();
            Timber.i("chatWithSupport supportInfo " + supportInfo);
            if (supportInfo != null && supportInfo.length() != 0) {
                // Only the first entry is used: " 100;200 " calls "100". A value of just ";"
                // splits to an empty array, so nothing happens.
                if (supportInfo.contains(";")) {
                    String supportEx[] = supportInfo.split(";");
                    if (supportEx.length > 0) {
                        CallUtil.startCall(this, supportEx[0].trim());
                    }
                } else {
                    CallUtil.startCall(this, supportInfo.trim());
                }
            } else {
                Toast.makeText(this, getString(R.string.no_support_no_found), Toast.LENGTH_LONG).show();
            }

        } else {
            if (!TextUtils.isEmpty(phoneNumber)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
            }
        }
    }

    public void onFaqClicked(View view) {
        // Opens the FAQ link in the in-app web view with the FAQ title.
        WebViewActivity.open(this, getString(R.string.faqLink), null, getString(R.string.help_faq), true);
    }

    public void onChatClicked(View view) {
        if (AppConfig.dialerVariant == DialerService.DialerVariant.ADDA) {

            // Not trimmed here, so a value of only spaces passes the check below.
            String supportInfo = SIPProvider.getInstance().SUPPORT_EXTENSION.toString();
            Timber.i("chatWithSupport supportInfo " + supportInfo);
            if (supportInfo != null && supportInfo.length() != 0) {

                // The task and the chat window both get the first extension, trimmed, as the call
                // path does.
                String supportEx[] = supportInfo.split(";");
                // With ";" the split is empty and the whole string is used, trimmed, as the
                // fallback.
                String supportNumber = (supportEx.length > 0 ? supportEx[0] : supportInfo).trim();
                // The task is queued in the background while the chat window opens at once.
                Executor.ex(new SupportChatTask(supportNumber, 17));

                ChatWindowActivity.startChat(this, supportNumber, null, false, false, false, null);


            } else {
                Toast.makeText(this, getString(R.string.no_support_no_found), Toast.LENGTH_LONG).show();
            }

        } else {
            // Other variants send an smsto intent for chatNumber, limited to one package and shown
            // through a chooser with an empty title.
            Uri uri = Uri.parse("smsto:" + chatNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(intent, ""));
        }
    }

    public void onEmailClicked(View view) {
        // An empty support address makes the tap do nothing.
        if (!TextUtils.isEmpty(emailAddress)) {
            if (AppConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
                // CYBTEL uses the in-app email screen instead of an external mail app.
                startActivity(new Intent(this, SendEmailActivity.class));
            } else {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                //This will ensure only email apps should handle this intent
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                // The subject is the user's name with a leading plus, for example "+15550100".
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "+" + PreferenceDataManager.getUserName());
                //will always show 'select an app' dialog (even when there is only one app)
                Intent chooseIntent = Intent.createChooser(emailIntent, "Send Mail");
                startActivity(chooseIntent);
            }
        }
    }
}
