// Stand-in for the Deezer Android SDK's User model (not served by any registry), written from the
// app's calls: the id and the subscription status (0 free, 1 premium, 2 premium+) of an account.
package com.deezer.sdk.model;

public class User {

    private final long id;
    private final int status;

    public User(long id, int status) {
        this.id = id;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
