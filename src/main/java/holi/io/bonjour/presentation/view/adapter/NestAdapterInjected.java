/*
 * Builds a NestAdapter through getInstance. As soon as it is constructed, it fills in the
 * adapter's black and red text colors, its string resolver, the navigator used to open the room
 * picker, and its context. It then registers itself with the view-changed notifier. The inflater
 * is created only when onViewChanged fires, so rows can be inflated only after that notification
 * arrives.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NestAdapterInjected
    extends NestAdapter
    implements OnViewChangedListener {


    private Context rootContext;



    private NestAdapterInjected(Context context) {
        rootContext = context;


        initialize();
    }

    public static NestAdapterInjected getInstance(Context context) {
        return new NestAdapterInjected(context);
    }

    private void initialize() {
        blackColor = ContextCompat.getColor(rootContext, R.color.colorBlack);
        redColor = ContextCompat.getColor(rootContext, R.color.colorHoliRed);
        strings = StringResolverFactory.create(rootContext);
        placeSelector = AppNavigator.getInstance(rootContext);
        context = rootContext;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initInflater();
    }

}
