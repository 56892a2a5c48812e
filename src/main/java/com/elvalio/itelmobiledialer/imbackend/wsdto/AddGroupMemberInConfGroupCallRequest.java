package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the server to add a member to a running group conference call. Sent over the IM web socket by TaskDispatcher; its
 * fields come with the code that makes it, which no file of the app holds yet.
 */
public class AddGroupMemberInConfGroupCallRequest extends WSBaseRequest {
}
