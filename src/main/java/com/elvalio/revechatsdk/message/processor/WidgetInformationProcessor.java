/*
 * Single-instance enum whose processResponse accepts widget information and does nothing with it.
 */
package com.elvalio.revechatsdk.message.processor;

import messages.WidgetInformation;

public enum WidgetInformationProcessor {
    INSTANCE;

    public void processResponse(WidgetInformation widgetInformation) {
    }
}
