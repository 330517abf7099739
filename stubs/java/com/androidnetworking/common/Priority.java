/*
 * The library's Priority also has HIGH and IMMEDIATE; this stub has only LOW and MEDIUM.
 */
package com.androidnetworking.common;

/** Replacement for Fast Android Networking's request priority. */
public enum Priority {
    LOW,
    MEDIUM
}
