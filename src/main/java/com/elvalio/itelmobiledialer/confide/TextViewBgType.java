/*
 * Package-private set of background states for a text view: unvisited, visited or none.
 */
package com.elvalio.itelmobiledialer.confide;

enum TextViewBgType {
    UNVISITED, VISITED, NO_BG
}
