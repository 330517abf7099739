package unnamed;

/** Stand-in for the Firebase Analytics event interceptor that SetEventInterceptorTask installs. */
public interface EventInterceptor {
}
