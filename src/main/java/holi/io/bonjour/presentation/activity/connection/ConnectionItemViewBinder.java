/*
 * Builds a ConnectionItemView in code. The constructor sets up its preferences, string resolver
 * and navigator, and registers the view with its own notifier. create then inflates the layout,
 * which leads to onViewChanged. That call finds the child views and attaches the change click
 * handler. bind needs the preferences and the child views, so it can only be used on an instance
 * from create.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionItemViewBinder extends ConnectionItemView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConnectionItemViewBinder(Context context) {
        super(context);
        init_();
    }

    public static ConnectionItemView create(Context context) {
        ConnectionItemViewBinder instance = new ConnectionItemViewBinder(context);
        // A view built in code gets no inflation callback, so create calls onFinishInflate itself;
        // this fills the child fields before the view is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag allows only one inflate, so a later onFinishInflate call does not add the
        // layout twice.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_type_connection, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The view's own notifier is swapped in only while the listener registers, then the
        // previous one is put back. The dependencies are set in between, so they are ready before
        // any bind.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        settings = new MusicPrefs(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        stringResolver = StringResolverFactory.getInstance(getContext());
        navigator = AppNavigator.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        selectionView = (TextView) hasViews.internalFindViewById(R.id.selection);
        choiceLayout = ((View) hasViews.internalFindViewById(R.id.layoutChoice));
        {
            View view = hasViews.internalFindViewById(R.id.change);
            // A layout without the change view gets no click handler, so onChangeClicked is never
            // reached there.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ConnectionItemViewBinder.this.onChangeClicked();
                    }
                });
            }
        }
    }
}
