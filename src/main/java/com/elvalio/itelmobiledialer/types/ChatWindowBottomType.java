package com.elvalio.itelmobiledialer.types;

/**
 * Look of the input bar at the bottom of the chat window.
 */
public enum ChatWindowBottomType {
    Alaap
}
