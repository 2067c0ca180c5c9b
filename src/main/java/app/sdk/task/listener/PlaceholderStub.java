package app.sdk.task.listener;

/**
 * Keeps the account the player is signed in with.
 */
public final class PlaceholderStub {
    private static final PlaceholderStub INSTANCE = new PlaceholderStub();
    private AdListener account;

    public static PlaceholderStub getInstance() {
        return INSTANCE;
    }

    public void addListener(AdListener signedIn) {
        account = signedIn;
    }

    public AdListener getAccount() {
        return account;
    }
}
