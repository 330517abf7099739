/*
 * Callback that sets the held flag to false whenever a result arrives, whether that result is true
 * or false.
 */
package unnamed;

final class ResetCallback implements BooleanCallback {
    private final FlagHolder flag;

    ResetCallback(FlagHolder flag){
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean result){
        flag.set(false);
    }
}
