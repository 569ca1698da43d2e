package stubserver;

/** Endpoints of the app's server replacement for the account area. */
class AccountEndpoints {
    static void register(GoldenServer s) {
    }
}
