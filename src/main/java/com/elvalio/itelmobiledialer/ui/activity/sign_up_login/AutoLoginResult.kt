package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

/** How an automatic login ended: success, or the reason the server or the network gave. */
data class AutoLoginResult(val success: Boolean, val reason: String?)
