package unnamed;

/**
 * Receives items from a {@link Publisher}.
 */
public interface Subscriber<T> {

    /**
     * Invoked with the subscription of this subscriber.
     *
     * @param subscription a new subscription
     */
    void onSubscribe(Subscription subscription);

    /**
     * Invoked with the next item.
     *
     * @param item the item
     */
    void onNext(T item);

    /**
     * Invoked upon an error.
     *
     * @param throwable the exception
     */
    void onError(Throwable throwable);

    /**
     * Invoked when no further items will be delivered.
     */
    void onComplete();
}
