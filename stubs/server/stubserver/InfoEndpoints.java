package stubserver;

/** Endpoints of the app's server replacement for the info area. */
class InfoEndpoints {
    static void register(GoldenServer s) {
    }
}
