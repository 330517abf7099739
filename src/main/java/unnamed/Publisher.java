/*
 * A source of items of type T, handed to Subscribers that register through subscribe.
 */
package unnamed;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> s);
}
