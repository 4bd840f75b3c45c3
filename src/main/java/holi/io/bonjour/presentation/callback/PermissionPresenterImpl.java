/*
 * Concrete PermissionPresenter that fills the navigator and check use case from a Context before
 * create returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.account.CheckUserUseCaseImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;

public final class PermissionPresenterImpl extends PermissionPresenter {

    private Context context;

    private PermissionPresenterImpl(Context context) {
        this.context = context;
        initDependencies();
    }

    public static PermissionPresenterImpl create(Context context) {
        return new PermissionPresenterImpl(context);
    }

    /**
     * Both inherited fields must be set here, because PermissionPresenter never assigns them.
     */
    private void initDependencies() {
        navigator = AppNavigator.getInstance(context);
        permissionUseCase = CheckUserUseCaseImpl.create(context);
    }

}
