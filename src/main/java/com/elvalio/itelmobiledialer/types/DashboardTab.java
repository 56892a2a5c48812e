/*
 * Names the five tabs the dashboard can show.
 */
package com.elvalio.itelmobiledialer.types;

public enum DashboardTab {
    CALL, CONTACT, DIALPAD, CHAT, MORE
}
