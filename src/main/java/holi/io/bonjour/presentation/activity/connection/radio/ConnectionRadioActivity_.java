/*
 * Wires up ConnectionRadioActivity. It injects the adapter, REST client, string resolver and
 * language presenter, reads the "id" and "type" extras, and binds views and listeners. It also
 * moves station and folder callbacks onto the main thread. Order matters: init_ runs before
 * super.onCreate while this instance's notifier is installed, so the view-changed registration
 * lands on it. setContentView then fires onViewChanged, which binds the fields and only then calls
 * setupViews and loadRadios, so the first request runs with the views in place.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LanguagePresenterImpl;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionRadioActivity_
    extends ConnectionRadioActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the duration of init_ and super.onCreate, then
        // restores whatever was installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_connection_radio);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is the process-wide singleton, the same instance station rows obtain, so
        // markDefault called from a row updates this list.
        adapter = RadioAdapterSingleton.getInstance(this);
        restManager = RestManager_.getInstance_(this);
        strings = StringResolverFactory.create(this);
        settings = LanguagePresenterImpl.create(this);
        initExtras_();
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
        list = ((ListView) hasViews.internalFindViewById(R.id.list));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        search = ((TextView) hasViews.internalFindViewById(R.id.search));
        root = hasViews.internalFindViewById(R.id.root);
        {
            // The on-screen back control finishes the activity through closeScreen. The system
            // back key instead goes through onBackPressed's level navigation.
            View view = hasViews.internalFindViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConnectionRadioActivity_.this.closeScreen();
                    }

                }
                );
            }
        }
        if (list!= null) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows are cast to RadioItem, which is what the adapter's getItem returns.
                    ConnectionRadioActivity_.this.openItem(((RadioItem) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.search));
            if (view!= null) {
                // Every text change, including the programmatic clear in onBackPressed, pushes the
                // current text to search().
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ConnectionRadioActivity_.this.search();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                }
                );
            }
        }
        // Runs after all views are bound. setupViews sets the title and creates the search
        // subject, then loadRadios issues the first request.
        setupViews();
        loadRadios();
    }

    private void initExtras_() {
        // Missing extras leave categoryId null and type 0, which sends loadRadios to the
        // locale-based listing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                categoryId = extras_.getString("id");
            }
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initExtras_();
    }

    /**
     * Each of these overrides posts the base callback to the main thread through UiThreadExecutor,
     * so views are touched there whatever thread the response arrives on.
     */
    @Override
    public void onFoldersEmpty() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ConnectionRadioActivity_.super.onFoldersEmpty();
            }

        }
        , 0L);
    }

    @Override
    public void onFoldersFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ConnectionRadioActivity_.super.onFoldersFailed();
            }

        }
        , 0L);
    }

    @Override
    public void onStationsEmpty() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ConnectionRadioActivity_.super.onStationsEmpty();
            }

        }
        , 0L);
    }

    /**
     * The stations list is captured final so the posted task can hand it to the base method.
     */
    @Override
    public void onStationsLoaded(final List<RadioStationItem> stations) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ConnectionRadioActivity_.super.onStationsLoaded(stations);
            }

        }
        , 0L);
    }

    @Override
    public void onStationsFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ConnectionRadioActivity_.super.onStationsFailed();
            }

        }
        , 0L);
    }

}
