/*
 * Builds a ProfilePresenter2 whose collaborators are all made from a Context: setup prefs, the
 * load, save and lookup use cases, a language presenter, the navigator, the receiver group and a
 * string resolver. The private constructor fills these before create returns. attach relies on
 * storage being set, since writing to it is the first thing it does.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.account.FetchBonjourUseCaseImpl;
import holi.io.bonjour.domain.account.LookupUseCaseImpl;
import holi.io.bonjour.domain.account.SaveProfileUseCaseImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.receiver.ReceiverGroup_;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ProfilePresenterFactory extends ProfilePresenter2 {
    private Context context;

    private ProfilePresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static ProfilePresenterFactory create(Context context) {
        return new ProfilePresenterFactory(context);
    }

    private void initDependencies() {
        this.storage = new SetupPrefs(context);
        this.loadProfileUseCase = FetchBonjourUseCaseImpl.create(context);
        this.saveProfileUseCase = SaveProfileUseCaseImpl.create(context);
        this.deleteUseCase = LookupUseCaseImpl.create(context);
        // setLanguage passes the chosen locale to this presenter.
        this.unitPreference = LanguagePresenterImpl.create(context);
        this.navigator = AppNavigator.getInstance(context);
        // A shared receiver group obtained through getInstance_; finishSave switches all its
        // receivers to listening.
        this.receiverManager = ReceiverGroup_.getInstance_(context);
        this.resources = StringResolverFactory.create(context);
    }
}
