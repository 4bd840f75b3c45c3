/*
 * Builds a FetchSummary through create; the private constructor keeps the Context and then sets
 * repository from CompanionRepositoryImpl_Factory.create.
 */
package holi.io.bonjour.domain.usecase.usecase.summaries;

import android.content.Context;

public final class FetchSummaryProvider extends FetchSummary {

  private Context context;

  private FetchSummaryProvider(Context context) {
    // Must precede injectRepository, which reads this field.
    this.context = context;
    injectRepository();
  }

  public static FetchSummaryProvider create(Context context) {
    return new FetchSummaryProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.CompanionRepositoryImpl_Factory.create(context);
  }
}
