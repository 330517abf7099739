package unnamed;

/**
 * Links a {@link Subscriber} to a {@link Publisher}.
 */
public interface Subscription {

    /**
     * Cancels the subscription.
     *
     * @see #request
     */
    void cancel();

    /**
     * Requests more items via {@link Subscriber#onNext}.
     *
     * @param n the number of items requested
     */
    void request(long n);
}
