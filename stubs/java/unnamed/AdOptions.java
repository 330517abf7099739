// Stand-in for Google Mobile Ads internals (play-services-ads, not available): a publisher view's ad options.
package unnamed;

public interface AdOptions {
}
