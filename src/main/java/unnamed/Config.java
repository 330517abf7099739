package unnamed;

/** AppSettings' configuration, held for getConfig(); ConfigBuilder sets none yet. */
public final class Config {
}
