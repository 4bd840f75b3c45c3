/*
 * Builds a LocationAdapter through getInstance and, at construction, fills in its colors (red for
 * the picked room, black for the rest), its string resolver and its context. The inflater and room
 * list are not set here: the adapter registers itself with the view-changed notifier, and only
 * when onViewChanged fires does it call initInflaterAndRooms, so no rows can be produced before
 * that notification.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationAdapterInjected
    extends LocationAdapter
    implements OnViewChangedListener {


    private Context rootContext;



    private LocationAdapterInjected(Context context) {
        rootContext = context;


        initialize();
    }

    public static LocationAdapterInjected getInstance(Context context) {
        return new LocationAdapterInjected(context);
    }

    private void initialize() {
        selectedColor = ContextCompat.getColor(rootContext, R.color.colorHoliRed);
        unselectedColor = ContextCompat.getColor(rootContext, R.color.colorBlack);
        strings = StringResolverFactory.create(rootContext);
        context = rootContext;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initInflaterAndRooms();
    }

}
