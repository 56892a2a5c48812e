package com.elvalio.itelmobiledialer.imbackend

import hook.DynamicDataHook

/**
 * Web Socket User Configuration
 * Use [WebSocketUserConfiguration.Builder] to build object of this class.
 */
class WebSocketUserConfiguration private constructor(builder: Builder) {

    val username: String = builder.username
    val password: String = builder.password
    val imei: String = builder.imei
    var dynamicDataHook: DynamicDataHook? = builder.dynamicDataHook
    val e2eFeature: Boolean = builder.e2eFeature
    val historyFetch = builder.historyFetch

    class Builder {
        /**
         * Nothing is validated at build time, so credentials left unset stay empty. E2E and
         * history fetch default to on.
         */
        var username: String = ""
        var password: String = ""
        var imei: String = ""
        var dynamicDataHook: DynamicDataHook? = null
        var e2eFeature: Boolean = true
        var historyFetch: Boolean = true

        /**
         * Builds object of [WebSocketUserConfiguration]
         */
        fun build(): WebSocketUserConfiguration {
            return WebSocketUserConfiguration(this)
        }

        /**
         * Sets dynamicDataHook from the dialer service.
         *
         * @param dynamicDataHookInput hook to use
         * @return this builder
         */
        fun setDynamicDataHookFromDialerService(dynamicDataHookInput: DynamicDataHook): Builder {
            this.dynamicDataHook = dynamicDataHookInput
            return this
        }
    }
}
