// Stand-in for the Deezer Android SDK's WifiAndMobileNetworkStateChecker (not served by any
// registry), written from the app's calls, which only hand it to the TrackPlayer.
package com.deezer.sdk.player.networkcheck;

public class WifiAndMobileNetworkStateChecker {

    public WifiAndMobileNetworkStateChecker() {
    }
}
