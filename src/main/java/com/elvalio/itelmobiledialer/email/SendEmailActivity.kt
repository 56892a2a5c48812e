/*
 * Activity screen that prefills a support email form and sends it in the background. onCreate
 * splits SIPProvider's SUPPORT_EXTENSION string into a recipient and sender settings, which it
 * keeps in the public fields. Any parsing problem opens an error dialog that closes the screen.
 * sendMail validates the typed sender address, then shows progress and hands a SendEmailTask to
 * Executor. buildEmailBody assembles user and device details from fromEmail and the preferences.
 */
package com.elvalio.itelmobiledialer.email

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.nurutalk.app.R
import dialogs.DialogFactory
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import config.AppConfig
import mail.SendEmailTask
import timber.log.Timber
import toolbar.ToolbarHelper

class SendEmailActivity : BaseActivity() {
    /**
     * Starts as the string resource and is replaced by the parsed recipient when the extension
     * string has at least three parts.
     */
    var toEmail = ""
    var fromEmail = ""
    var supportId = ""
    var supportKey = ""
    var supportHost = ""
    var supportPort = ""
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_email)

        ToolbarHelper.setupToolbar(this, getString(R.string.help_email), true)
        toEmail = getString(R.string.supportEmailAddress)
        fromEmail = PreferenceDataManager.getEmail()

        try {
            Timber.d("SUPPORT_EXTENSION: ${SIPProvider.getInstance().SUPPORT_EXTENSION}")
            // ';'-separated: the recipient is followed by the ','-separated sender settings
            val parts = SIPProvider.getInstance().SUPPORT_EXTENSION.toString().split(";")
            Timber.d("SUPPORT_EXTENSION: parts: $parts")

            // Worked cases: "a;b;c" gives three parts, so the recipient is b and the settings come
            // from c. "a;b;c;d" gives four, so the recipient is c and the settings d. Five or more
            // parts fall back to b and c.
            if (parts.size < 3) {
                showError(getString(R.string.no_information_for_sending_email_found))
            } else {
                toEmail = parts[1]
                var senderParts = parts[2].split(",")

                if (parts.size == 4) {
                    toEmail = parts[2]
                    senderParts = parts[3].split(",")
                }

                Timber.d("SUPPORT_EXTENSION: senderParts: $senderParts")
                // Settings are read in the order id, key, host, port, and any extra values are
                // ignored. When there are fewer than four, the four fields keep their empty
                // defaults.
                if (senderParts.size < 4) {
                    showError(getString(R.string.could_not_parse_information_for_sending_email))
                } else {
                    supportId = senderParts[0]
                    supportKey = senderParts[1]
                    supportHost = senderParts[2]
                    supportPort = senderParts[3]
                }
            }
        } catch (e: Exception) {
            // A null extension does not land here, because toString() yields "null", which splits
            // into one part and takes the error branch above.
            Timber.w(e)
            showError(getString(R.string.no_information_for_sending_email_found))
        }

        (findViewById<View>(R.id.to) as TextInputEditText).setText(toEmail)
        (findViewById<View>(R.id.from) as TextInputEditText).setText(PreferenceDataManager.getEmail())
        (findViewById<View>(R.id.subject) as TextInputEditText).setText(
                "+" + PreferenceDataManager.getUserName() + "-" + PreferenceDataManager.getEmail()
        )
        (findViewById<View>(R.id.body) as TextInputEditText).requestFocus()
        val featureEnabled = AppConfig.featureEnabled
    }

    fun sendMail(view: View) {
        // Reads the From field again, so an address the user edits overrides the preference email
        // set in onCreate.
        fromEmail = (findViewById<View>(R.id.from) as TextInputEditText).text.toString()

        // matches() requires the whole input to be an address.
        if (TextUtils.isEmpty(fromEmail) || !Patterns.EMAIL_ADDRESS.matcher(fromEmail).matches()) {
            (findViewById<View>(R.id.from) as TextInputEditText).requestFocus()
            alert(getString(R.string.please_enter_validEmail))
        } else {
            showProgress(getString(R.string.sending_email))
            // Runs only after the address passes validation; the progress message is shown first.
            Executor.ex(SendEmailTask(this, 0))
        }
    }

    fun showError(message: String) {
        try {
            val builder = DialogFactory.getDialogBuilder(this)
            builder.setTitle(getString(R.string.error))
            builder.setMessage(message)
            builder.setCancelable(false)
            // Clicking OK finishes the activity, and setCancelable(false) stops Back from
            // dismissing the dialog without it, so an error ends the screen.
            builder.setPositiveButton(getString(R.string.ok)) { _, _ -> finish() }
            builder.create().show()
        } catch (e: Exception) {
            // If building the dialog fails, the error is only printed and the screen stays open
            // with the form filled.
            e.printStackTrace()
        }
    }

    fun buildEmailBody(): String {
        // The four leading CRLF pairs leave blank lines above the details. The address used is
        // fromEmail, which holds whatever sendMail last read from the form.
        var _emailBody = "\r\n\r\n\r\n\r\nName : " + PreferenceDataManager.getFullName() + "\r\nSignup number : +" + PreferenceDataManager.getUserName() + "\r\nEmail ID: " + fromEmail + "\r\n\r\nOther Info:" + "\r\nApp version Name: 1.2.4"
        _emailBody += "\r\nApp version Code: 102040"
        _emailBody += "\r\nDevice OS: Android"

        _emailBody += "\r\nDevice Model: " + Build.MODEL
        _emailBody += "\r\nDevice Brand: " + Build.BRAND
        _emailBody += "\r\nDevice Manufacturer: " + Build.MANUFACTURER
        return _emailBody + "\r\nAndroid API level: " + Build.VERSION.SDK_INT
    }

    companion object {
        const val initialValue = 0
    }
}
