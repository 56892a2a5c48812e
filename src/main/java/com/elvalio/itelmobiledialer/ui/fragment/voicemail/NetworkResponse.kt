package com.elvalio.itelmobiledialer.ui.fragment.voicemail

/**
 * The answer of the voicemail details request as the screen sees it: true when the server's list
 * arrived and was read, false when the request or its parsing failed.
 */
typealias NetworkResponse = Boolean
