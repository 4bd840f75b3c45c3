/*
 * Wires the connection dialog. onCreate puts this activity's own view-change notifier in place
 * while init_ and the parent's onCreate run, then inflates the dialog layout. Every setContentView
 * overload passes the call to Activity and then notifies listeners, so onViewChanged runs after
 * each layout is set. It binds the button to close() and then calls openConnection(), which
 * records that the popup has been shown.
 */
package holi.io.bonjour.presentation.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionActivity_
        extends ConnectionActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that the listener registered there belongs to
        // this instance; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.dialog_connection);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the result takes whatever type the caller assigns it to, and a
        // wrong type fails only at the call site.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // storage must exist before onViewChanged runs, because openConnection writes through it.
        storage = new SetupPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_button = hasViews.internalFindViewById(R.id.button);
        // If the layout has no R.id.button, no click handler is set, but openConnection still
        // runs.
        if (view_button!= null) {
            view_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    close();
                }

            });
        }
        openConnection();
    }

}
