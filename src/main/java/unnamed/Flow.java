package unnamed;

/**
 * A processing stage that is both a {@link Subscriber} and a {@link
 * Publisher}.
 *
 * @param <T> the subscribed item type
 * @param <R> the published item type
 */
public interface Flow<T, R> extends Publisher<R>, Subscriber<T> {
}
