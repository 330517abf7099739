package io.fabric.sdk.android.services.network;

/** Replacement for Fabric's HttpMethod: the HTTP method of an ApiCall, by its name. */
public enum HttpMethod {
    PUT
}
