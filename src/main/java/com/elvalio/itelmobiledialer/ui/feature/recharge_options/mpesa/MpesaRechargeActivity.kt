/*
 * Sets up the M-Pesa recharge screen on top of the shared DebitCreditCardViewModel. onCreate binds
 * the layout to the ViewModel and fills the amount spinner from a resource array. It also hides
 * the extra section, prepares a failure dialog, and shows instructions containing the user name.
 * Submit and clipboard-button listeners are then attached. The ViewModel must exist before it is
 * assigned to the binding.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.nurutalk.app.R
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel
import app.databinding.MpesaRechargeActivityBinding
import toolbar.ToolbarHelper
import permission.DialogClickListener
import permission.ViewClickListener
import clipboard.ClipboardCopyListener

class MpesaRechargeActivity : BaseActivity() {
    companion object {
        const val defaultCode = 0
    }

    lateinit var viewModel: DebitCreditCardViewModel

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The ViewModel is scoped to this activity, so it survives configuration changes.
        viewModel =
            ViewModelProvider(this).get(DebitCreditCardViewModel::class.java)
        val dataBinding: MpesaRechargeActivityBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_mpesa_recharge
        )
        dataBinding.viewModel = viewModel
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        dataBinding.lifecycleOwner = this
        val title: String = getString(R.string.mpesa)
        ToolbarHelper.setUpToolbar(this, title, true)
        val arrayAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.recharge_value_array_mpesa,
            android.R.layout.simple_spinner_item
        )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        dataBinding.spinnerAmount.setAdapter(arrayAdapter)
        dataBinding.extraLayout.setVisibility(View.GONE)
        // The dialog is only configured here and never shown. The builder is handed to the submit
        // listener, and because it is non-cancelable, the user must press Ok.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.failed)
        builder.setCancelable(false).setMessage("This Recharge Request Failed. Try Another One?")
            .setPositiveButton("Ok", DialogClickListener(this, 13))
        // The user name is inserted into the mpesa_text3 template using the default locale.
        dataBinding.textInstruction.setText(
            String.format(
                getString(R.string.mpesa_text3),
                PreferenceDataManager.getUserName()
            )
        )
        dataBinding.buttonSubmit.setOnClickListener(
            ViewClickListener(
                dataBinding, 2, this,
                builder
            )
        )
        // A single ClipboardManager is shared by both copy buttons. Their listener constructors
        // receive the same two arguments in opposite order.
        val parkedObject = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        dataBinding.buttonClipboardPrimary.setOnClickListener(ClipboardCopyListener(this, parkedObject))
        dataBinding.buttonClipboardSecondary.setOnClickListener(ClipboardCopyListener(parkedObject, this))
    }
}
