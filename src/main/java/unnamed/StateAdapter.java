/*
 * Binds the TypeAdapter interface to the zzdii type, with no members declared here.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdii;

public final class StateAdapter implements TypeAdapter<zzdii> {}
