// Stand-in for Google Play services' IObjectWrapper (not available): an object handed across the SDK's interfaces.
package unnamed;

public interface ObjectWrapper {
}
