/*
 * Menu row that inflates its layout and then looks up its title and icon children through the
 * androidannotations notifier. Callers should use create, since it calls onFinishInflate, which
 * inflates the layout once and fires the notifier so onViewChanged fills titleView and iconView.
 * The constructor registers this view as that notifier's listener and reads the two text colors.
 */
package holi.io.bonjour.presentation.view.menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuItemViewImpl extends MenuItemView
    implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MenuItemViewImpl(Context context) {
        super(context);
        initColors();
    }

    public static MenuItemView create(Context context) {
        MenuItemViewImpl view = new MenuItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call, such as one from the framework, from
        // inflating the layout again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_navigation_menu, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initColors() {
        // Temporarily swap in this view's notifier so it gets registered as listener
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
        selectedColor = ContextCompat.getColor(getContext(), R.color.colorHoliRed);
        normalColor   = ContextCompat.getColor(getContext(), R.color.colorBlack);
        
        // Restoring the earlier notifier keeps later views from registering with this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        titleView = (TextView) holder.internalFindViewById(R.id.title);
        iconView = (ImageView) holder.internalFindViewById(R.id.icon);
    }
}
