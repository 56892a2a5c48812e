/*
 * Enumerates three operating system kinds: Windows, Ubuntu and macOS.
 */
package com.solnetro.utils.configuration;

public enum OsType {
    WINDOWS, UBUNTU, MAC_OS
}
