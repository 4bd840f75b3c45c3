// Stand-in for the Deezer Android SDK's TooManyPlayersExceptions (not served by any registry),
// written from the app's calls: thrown when a player is made while another is not yet released.
package com.deezer.sdk.player.exception;

public class TooManyPlayersExceptions extends Exception {

    public TooManyPlayersExceptions(String message) {
        super(message);
    }
}
