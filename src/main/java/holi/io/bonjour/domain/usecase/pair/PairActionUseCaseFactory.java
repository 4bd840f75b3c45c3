/*
 * Builds a PairActionUseCase whose inherited api field holds the ApiClientSingleton instance for
 * the given context.
 */
package holi.io.bonjour.domain.usecase.pair;

import android.content.Context;

import holi.io.bonjour.data.remote.ApiClientSingleton;

public final class PairActionUseCaseFactory extends PairActionUseCase {

    public static PairActionUseCaseFactory create(Context context) {
        PairActionUseCaseFactory useCase = new PairActionUseCaseFactory();
        // createObservable calls api directly, so this assignment must happen before the use case
        // runs.
        useCase.api = ApiClientSingleton.getInstance(context);
        return useCase;
    }
}
