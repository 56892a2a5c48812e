package com.elvalio.itelmobiledialer.types;

/**
 * Which dashboard activity the app opens after sign-in.
 */
public enum DashboardType {
    AGNI, ANT, AZURA, BEE, CAT, DOG, ELEPHANT, FOX, GIRAFFE, HORSE
}
