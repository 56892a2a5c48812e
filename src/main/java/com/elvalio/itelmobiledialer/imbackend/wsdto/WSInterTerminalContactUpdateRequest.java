package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Body of an inter-terminal update telling the user's other terminals that the contacts changed;
 * it carries no fields of its own.
 */
public class WSInterTerminalContactUpdateRequest extends WSBaseRequest {
}
