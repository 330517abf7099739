/*
 * Future callback for a signals Bundle. On failure it only logs an error. On success it uses
 * SignalsGenerator to extract a signal list, signal info and a signals message from the bundle. It
 * then dispatches these, with forceRefresh, as a SignalsTask on the generator's dispatcher.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzsh;

import java.util.ArrayList;

final class SignalsCallback implements FutureCallback {
  final SignalsGenerator signalsGenerator;
  private final boolean forceRefresh;

  SignalsCallback(SignalsGenerator signalsGenerator, boolean forceRefresh) {
    this.signalsGenerator = signalsGenerator;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public final void onFailure(Throwable th) {
    AdLog.error("Failed to get signals bundle");
  }

  @Override
  public final void onSuccess(Object result) {
    // The cast assumes the future yields a Bundle; any other result type throws ClassCastException
    // here.
    Bundle bundle = (Bundle) result;
    ArrayList signalList = SignalsGenerator.getSignalList(this.signalsGenerator, bundle);
    zzsh.zzj.zzb signalInfo = SignalsGenerator.getSignalInfo(this.signalsGenerator, bundle);
    zzsh.zzh signalsMessage = this.signalsGenerator.getSignalsMessage(bundle);
    this.signalsGenerator.signalsDispatcher.dispatch(new SignalsTask(this, this.forceRefresh, signalList, signalsMessage, signalInfo));
  }
}
