// Stand-in for Picasso's OkHttp3Downloader under the obfuscated name com.c.a.a_2.
package com.c.a;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttp3Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class a_2 implements Downloader {

    private final OkHttp3Downloader downloader;

    public a_2(OkHttpClient client) {
        downloader = new OkHttp3Downloader(client);
    }

    @Override
    public Response load(Request request) throws IOException {
        return downloader.load(request);
    }

    @Override
    public void shutdown() {
        downloader.shutdown();
    }
}
