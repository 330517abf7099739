// Replacement for firebase-jobdispatcher's Lifetime (not served).
package com.firebase.jobdispatcher;

/** Lifetimes as firebase-jobdispatcher numbers them: until the next boot, or forever. */
public final class Lifetime {
    public static final int UNTIL_NEXT_BOOT = 1;
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
