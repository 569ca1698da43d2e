package stubserver;

/** Endpoints of the app's server replacement for the my area. */
class MyEndpoints {
    static void register(GoldenServer s) {
    }
}
