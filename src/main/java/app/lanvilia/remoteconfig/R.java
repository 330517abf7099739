package app.lanvilia.remoteconfig;

public final class R {
    private R() {
    }
}
