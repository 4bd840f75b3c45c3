/*
 * Subclass that fills MainActivity's storage, colour, string resolver, menu adapter, REST manager,
 * receiver group and navigator, then binds its views and clicks. onCreate injects those fields
 * with this activity's view notifier in place, restores the old notifier, and sets the main
 * layout. Every setContentView variant then calls onViewChanged, which looks up the toolbar,
 * drawer, menu and icons, attaches their listeners, and finishes with setUp. The close view closes
 * the drawer, the toggle opens it, the toolbar option refreshes the current fragment, and a menu
 * row click selects its item.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.receiver.ReceiverGroup_;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.menu.MenuAdapter;
import holi.io.bonjour.presentation.view.menu.MenuItem2;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectFields_ lands on the current notifier, so this activity's own
        // notifier is swapped in around it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are filled before super.onCreate, so MainActivity sees them set; the views are
        // still null at this point.
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which ends in setUp; a later setContentView call would run setUp
        // again.
        setContentView(R.layout.activity_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectFields_(Bundle savedInstanceState) {
        // Storage is created first so it is ready for onResume and setUp.
        storage = new SetupPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        primaryColor = ContextCompat.getColor(this, R.color.colorHoliBlack);
        strings = StringResolverFactory.getInstance(this);
        menuAdapter = MenuAdapter.create(this);
        restManager = RestManager_.getInstance_(this);
        receiver = ReceiverGroup_.getInstance_(this);
        eventManager = AppNavigator.getInstance(this);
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
        // Views that are not found stay null. showScreen(0) in setUp touches toolbarOption, title,
        // logo and toggle, and setUp also uses toolbar and menu, so the layout must contain all of
        // them.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        menu = ((ListView) hasViews.internalFindViewById(R.id.menu));
        drawer = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer));
        toolbarOption = ((ImageView) hasViews.internalFindViewById(R.id.toolbarOption));
        logo = ((ImageView) hasViews.internalFindViewById(R.id.logo));
        toggle = ((ImageView) hasViews.internalFindViewById(R.id.toggle));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        View view_close = hasViews.internalFindViewById(R.id.close);
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.closeDrawer();
                }
            });
        }
        if (toggle!= null) {
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.openDrawer();
                }
            });
        }
        if (toolbarOption!= null) {
            toolbarOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.refreshCurrentFragment();
                }
            });
        }
        if (menu!= null) {
            menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The menu adapter must hold MenuItem2 objects, or this cast fails on click.
                    MainActivity_.this.onMenuItemSelected(((MenuItem2) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Runs after every view is assigned, since setUp shows the first screen through them.
        setUp();
    }

}
