package de.blinkt.openvpn.core;

/** Stand-in for ics-openvpn's ConnectionStatus: the connection levels the app reports. */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
