/*
 * Lists request kinds; only a record-completion kind is defined.
 */
package com.elvalio.itelmobiledialer.confide;

public enum RequestType {


    ON_RECORD_COMPLETE,

    }
