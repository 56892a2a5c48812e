package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * A message from this user to other users over the server, such as a video status during a call. Sent over the IM web socket by TaskDispatcher; its
 * fields come with the code that makes it, which no file of the app holds yet.
 */
public class WSInterUserCommunicationRequest extends WSBaseRequest {
}
