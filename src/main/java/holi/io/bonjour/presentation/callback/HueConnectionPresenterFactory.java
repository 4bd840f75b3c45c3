/*
 * Builds a HueConnectionPresenter whose check and settings use cases, string resolver and
 * navigator are created from a Context. The private constructor fills the inherited fields right
 * after storing the context, so a presenter from create only needs attach.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.usecase.settings.CheckFlagProvider;
import holi.io.bonjour.domain.usecase.usecase.settings.LoadSettingsProvider;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public final class HueConnectionPresenterFactory extends HueConnectionPresenter {
    private Context context;

    private HueConnectionPresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static HueConnectionPresenterFactory create(Context context) {
        return new HueConnectionPresenterFactory(context);
    }



    /**
     * The navigator is a shared instance from getInstance, while the other collaborators are
     * created new.
     */
    private void initDependencies() {
        this.connectUseCase = CheckFlagProvider.create(context);
        this.findBridgeUseCase = LoadSettingsProvider.create(context);
        this.resources = StringResolverFactory.create(context);
        this.navigator = AppNavigator.getInstance(context);
    }
}
