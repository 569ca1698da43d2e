package stubserver;

/** Endpoints of the app's server replacement for the news area. */
class NewsEndpoints {
    static void register(GoldenServer s) {
    }
}
