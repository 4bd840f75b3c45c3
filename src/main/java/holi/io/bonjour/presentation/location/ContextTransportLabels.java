/*
 * Factory-built TransportLabels whose constructor fills the inherited preference storage and
 * string resolver from the given context, so setTransport and the name lookups work right after
 * create.
 */
package holi.io.bonjour.presentation.location;

import android.content.Context;

import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ContextTransportLabels extends TransportLabels {
  private Context context;

  private ContextTransportLabels(Context context) {
    this.context = context;
    init();
  }

  public static ContextTransportLabels create(Context context) {
    return new ContextTransportLabels(context);
  }

  private void init() {
    this.storage = new SetupPrefs(context);
    this.strings = StringResolverFactory.getInstance(context);
  }
}
