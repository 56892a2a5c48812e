package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.io.Serializable;
import java.util.ArrayList;

/** The numbers a block request is about. */
public class WsBlockedMembersBody implements Serializable {
    public ArrayList<String> members;
}
