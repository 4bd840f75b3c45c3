/*
 * Subclass that injects the adapter and the string resolver, inflates the help layout, binds its
 * views and then starts the list setup. onCreate installs its own OnViewChangedNotifier while
 * injecting, so this activity registers as a listener on it. Every setContentView overload
 * notifies that helper, which runs onViewChanged once the view tree exists.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.HelpAdapterInjected;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupHelpActivity_
    extends SetupHelpActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back after super.onCreate, so the registration in
        // injectDependencies goes only to this activity's viewHelper.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Inflating here triggers onViewChanged, so view binding and list setup always come after
        // injection.
        setContentView(R.layout.activity_setup_help);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = HelpAdapterInjected.create(this);
        stringResolver = StringResolverFactory.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews provider) {
        // setUpRecycler at the end dereferences this field, so the layout has to contain
        // R.id.recyclerView.
        recyclerView = ((RecyclerView) provider.internalFindViewById(R.id.recyclerView)) ;
        {
            View view = provider.internalFindViewById(R.id.cross);
            // The cross button is optional: if the layout has no R.id.cross, no click handler is
            // attached.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SetupHelpActivity_.this.close();
                    }

                }
                );
            }
        }
        // Runs last, so recyclerView is bound and adapter and stringResolver were injected in
        // onCreate.
        setUpRecycler();
    }

}
