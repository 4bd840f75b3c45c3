// Stand-in for the Deezer Android SDK's sign-in DialogListener (not served by any registry),
// written from the app's calls.
package com.deezer.sdk.network.connect.event;

import android.os.Bundle;

public interface DialogListener {

    void onComplete(Bundle values);

    void onCancel();

    void onException(Exception exception);
}
