package unnamed;

/** A section of CachedSettings that holds no values here. */
public class IdentitySettings {
}
