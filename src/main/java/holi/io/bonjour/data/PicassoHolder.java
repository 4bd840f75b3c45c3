/*
 * Holds a Picasso image loader whose downloads run through the app's shared OkHttp client.
 */
package holi.io.bonjour.data;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import holi.io.bonjour.data.remote.NetworkHttpClient;

public class PicassoHolder {

  NetworkHttpClient networkClient;

  Context context;

  Picasso picasso;

  /**
   * Needs context and networkClient set first; it reads the client's current OkHttpClient once, at
   * build time.
   */
  void buildPicasso(){
    picasso = new Picasso.Builder(context)
          .downloader(new OkHttp3Downloader(networkClient.getHttpClient()))
          .build();
  }

  public Picasso getPicasso(){
    return picasso;
  }
}
