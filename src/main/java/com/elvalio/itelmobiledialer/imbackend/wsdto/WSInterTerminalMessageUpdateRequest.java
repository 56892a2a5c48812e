package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * An update sent to the user's other terminals: the envelope around one update (contacts,
 * presence status) carried as its body.
 */
public class WSInterTerminalMessageUpdateRequest extends WSBaseRequest {
    private WSBaseRequest body;

    public WSBaseRequest getBody() {
        return body;
    }

    public void setBody(WSBaseRequest body) {
        this.body = body;
    }
}
