/*
 * Contract to display a ProfileModel and to react to a refresh request.
 */
package holi.io.bonjour.presentation.view.mvp;

import holi.io.bonjour.presentation.model.ProfileModel;

public interface ModelView extends ActivityView {

    void showModel(ProfileModel model);
    void onRefresh();
}
