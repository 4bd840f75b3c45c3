// Stand-in for the Deezer Android SDK's JsonRequestListener (not served by any registry), written
// from the app's calls: the answer to one request, parsed, unparsed or failed, with its request id.
package com.deezer.sdk.network.request.event;

public abstract class JsonRequestListener {

    public abstract void onResult(Object result, Object requestId);

    public abstract void onUnparsedResult(String response, Object requestId);

    public abstract void onException(Exception exception, Object requestId);
}
