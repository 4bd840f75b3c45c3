/*
 * Builds a TransportItemView in code, without an XML parent. The constructor resolves the selected
 * and unselected colours and the string resolver while this view's notifier is current, so the
 * view-change listener is registered on it. create then calls onFinishInflate, which inflates the
 * item layout into this view once and binds icon and label through onViewChanged. An instance must
 * go through create, or an onFinishInflate call, before bind, because bind uses icon and label.
 */
package holi.io.bonjour.presentation.view.transport;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedTransportItemView extends TransportItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards the one-time inflation, since onFinishInflate can be called more than once.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public InjectedTransportItemView(Context context) {
        super(context);
        initialize();
    }

    public static TransportItemView create(Context context) {
        InjectedTransportItemView instance = new InjectedTransportItemView(context);
        // A view built with new is not inflated from XML, so the framework never calls
        // onFinishInflate on it; it is called here explicitly.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflate the layout only once, then bind its views
        if (!injected) {
            injected = true;
            // With this as the root, the layout's views are added as children of this
            // RelativeLayout.
            inflate(getContext(), R.layout.item_transport, this);
            injectionHelper.notifyViewChanged((HasViews) this);
        }
        // The superclass is called on every invocation, whether or not the layout was inflated
        // this time.
        super.onFinishInflate();
    }

    private void initialize() {
        // Swapping notifiers around the registration puts this view's listener on its own helper;
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        selectedColor = ContextCompat.getColor(getContext(), R.color.colorHoliRed);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.colorHoliGrey);
        strings = StringResolverFactory.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Bound from the inflated layout; these are the fields bind writes to.
        icon = (ImageView) finder.internalFindViewById(R.id.img);
        label = (TextView) finder.internalFindViewById(R.id.txt);
    }
}
