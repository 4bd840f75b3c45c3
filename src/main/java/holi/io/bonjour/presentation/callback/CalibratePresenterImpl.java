/*
 * Builds a CalibratePresenter wired with its use cases and string resolver from a Context; create
 * is the only way to get one because the constructor is private.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.account.CheckAccountUseCaseImpl;
import holi.io.bonjour.domain.account.FetchBonjourUseCaseImpl;
import holi.io.bonjour.domain.account.LoginUseCaseImpl;
import holi.io.bonjour.domain.account.RemoveUseCaseImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public final class CalibratePresenterImpl extends CalibratePresenter {

    private Context context;

    private CalibratePresenterImpl(Context context) {
        this.context = context;

        // Calls this class's own private fetchBonjour, which only assigns dependencies; the base
        // class's fetchBonjour, used by loadBonjour, is a separate method that runs the account
        // check.
        fetchBonjour();
    }

    public static CalibratePresenterImpl create(Context context) {
        return new CalibratePresenterImpl(context);
    }

    private void fetchBonjour() {
        calibrateUseCase = FetchBonjourUseCaseImpl.create(this.context);
        resetUseCase = RemoveUseCaseImpl.create(this.context);
        fetchUseCase = CheckAccountUseCaseImpl.create(this.context);
        updateUseCase = LoginUseCaseImpl.create(this.context);
        stringProvider = StringResolverFactory.create(context);
    }

}
