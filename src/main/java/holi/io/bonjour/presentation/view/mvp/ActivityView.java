package holi.io.bonjour.presentation.view.mvp;

import android.app.Activity;

/** Maps the context of a view laye to an activity instance. */
public interface ActivityView {

    /**
     * All view contracts here extend this, so presenters can always reach the hosting Activity.
     */
    Activity getActivity2();
}
