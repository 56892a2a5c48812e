package com.elvalio.itelmobiledialer.types;

/**
 * Layout of the More page: a grid of tiles or a list.
 */
public enum MoreViewType {
    GRID, LIST
}
