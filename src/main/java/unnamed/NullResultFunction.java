package unnamed;

/**
 * Stateless singleton that ignores its input.
 */
final class NullResultFunction implements AsyncTransform {
    static final AsyncTransform INSTANCE = new NullResultFunction();

    private NullResultFunction() {
    }

    @Override
    public final ListenableTask transform(Object obj) {
        // Returns an already completed task whose result is null.
        return Tasks.immediate(null);
    }
}
