/*
 * Holds the signed-in account's uid and nickname as they were set; PlaceholderStub keeps the
 * current instance.
 */
package app.sdk.task.listener;

/**
 * The account the player signed in with.
 */
public class AdListener {
    private String uid;
    private String nickname;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        // A field that was never set prints as null.
        return "account " + uid + " (" + nickname + ")";
    }
}
