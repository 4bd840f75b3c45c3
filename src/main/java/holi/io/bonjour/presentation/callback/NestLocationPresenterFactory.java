package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageProvider;

/**
 * Builds a NestLocationPresenter with its send use case taken from the given context. create is
 * the only way to get one.
 */
public final class NestLocationPresenterFactory extends NestLocationPresenter {
    private Context context;

    private NestLocationPresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static NestLocationPresenterFactory create(Context context) {
        return new NestLocationPresenterFactory(context);
    }

    private void initDependencies() {
        this.sendMessage = SendMessageProvider.create(context);
    }
}
