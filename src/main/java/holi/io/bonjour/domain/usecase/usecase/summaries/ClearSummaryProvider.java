/*
 * Builds a ClearSummary whose repository comes from CompanionRepositoryImpl_Factory.create with
 * the given Context, the same call FetchSummaryProvider makes.
 */
package holi.io.bonjour.domain.usecase.usecase.summaries;

import android.content.Context;

public final class ClearSummaryProvider extends ClearSummary {

  private Context context;

  private ClearSummaryProvider(Context context) {
    // Stored before injectRepository, which reads it.
    this.context = context;
    injectRepository();
  }

  public static ClearSummaryProvider create(Context context) {
    return new ClearSummaryProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.CompanionRepositoryImpl_Factory.create(context);
  }
}
