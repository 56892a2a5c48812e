package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Tells the server that the user changed the account's number. Sent over the IM web socket by TaskDispatcher; its
 * fields come with the code that makes it, which no file of the app holds yet.
 */
public class WSNumberChangeRequest extends WSBaseRequest {
}
