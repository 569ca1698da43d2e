package stubserver;

/** Endpoints of the app's server replacement for the live area. */
class LiveEndpoints {
    static void register(GoldenServer s) {
    }
}
