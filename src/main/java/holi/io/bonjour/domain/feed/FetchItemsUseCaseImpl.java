/*
 * Creates FetchItemsUseCase instances through create. Their ZoneRepository is whatever
 * SpeechRepositoryImpl.getInstance returns for the context, which must therefore implement
 * ZoneRepository.
 */
package holi.io.bonjour.domain.feed;

import android.content.Context;

import holi.io.bonjour.data.repository.SpeechRepositoryImpl;

public final class FetchItemsUseCaseImpl extends FetchItemsUseCase {

    private Context context;

    private FetchItemsUseCaseImpl(Context context) {
        // Stored before initialize, which reads it.
        this.context = context;
        initialize();
    }

    public static FetchItemsUseCaseImpl create(Context context) {
        return new FetchItemsUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = SpeechRepositoryImpl.getInstance(context);
    }

}
