/*
 * Sets up the nest-product screen. Before the parent's onCreate runs, it creates the presenter,
 * adapter and string resolver and reads the event id from the launching intent. It then inflates
 * the layout. The resulting view-change notification looks up the list, loading and button views,
 * wires the back, main-button and disconnect clicks, and finally calls setUpList. The notifier
 * swap in onCreate is what routes that notification to this instance.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ModelPresenterFactory;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.NestAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NestProductActivity_
  extends NestProductActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this instance's notifier as the current one, so the registration inside
    // initDependencies lands on viewInjector. The previous notifier is put back right after the
    // parent's onCreate, before the layout is set.
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    initDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Inflating here triggers onViewChanged through the setContentView override below, so every
    // view field is bound only after this call.
    setContentView(R.layout.activity_nest_product);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void initDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    this.presenter = ModelPresenterFactory.create(this);
    this.adapter = NestAdapterInjected.getInstance(this);
    this.strings = StringResolverFactory.create(this);
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
    loading = hasViews.internalFindViewById(R.id.loading);
    content = hasViews.internalFindViewById(R.id.layout_button);
    button = hasViews.internalFindViewById(R.id.disconnect);
    View view_back = hasViews.internalFindViewById(R.id.back);
    View view_button = hasViews.internalFindViewById(R.id.button);
    // Each click listener is attached only when its view exists in the layout. setUpList runs
    // last, after recyclerView and the other fields are assigned.
    if (view_back!= null) {
      view_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NestProductActivity_.this.close();
        }
      });
    }
    if (view_button!= null) {
      view_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NestProductActivity_.this.button();
        }
      });
    }
    if (button!= null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NestProductActivity_.this.showDisconnectDialog();
        }
      });
    }
    setUpList();
  }

  private void readIntentExtras() {
    // eventId keeps its earlier value when the intent has no extras or no "extra_service_id" key.
    // setIntent calls this again, so a new intent can replace it.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("extra_service_id")) {
        this.eventId = (extras_.getString("extra_service_id"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

}
