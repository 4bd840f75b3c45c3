/*
 * Prepares the birthday screen. injectFields creates the calendar presenter and the string
 * resolver before the parent's onCreate, and activity_setup_birthday is inflated afterwards. The
 * setContentView overrides then notify the private notifier, so onViewChanged looks up the title,
 * image, button, date picker and three progress bars. It binds the button to onContinue and
 * finally calls setupViews, which needs all of those fields.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.CalendarPresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.component.wheelpicker.HViewDatePicker;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class 
SetupBirthdayActivity_
  extends SetupBirthdayActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, injectFields registers the activity on it; restoring the
        // previous one after super.onCreate keeps later registrations elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged, so the views are looked up and setupViews runs here.
        setContentView(R.layout.activity_setup_birthday);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = CalendarPresenterImpl.create(this);
        resourceProvider = StringResolverFactory.create(this);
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws if the id maps to a view of another type, and a missing id yields null.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        contentTitleView = ((TextView) hasViews.internalFindViewById(R.id.content_title));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.image));
        button = ((Button) hasViews.internalFindViewById(R.id.button));
        datePicker = ((HViewDatePicker) hasViews.internalFindViewById(R.id.datePicker));
        progressBar1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
        progressBar2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
        progressBar3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBirthdayActivity_.this.onContinue();
                }
            });
        }
        // Called last because it reads every field assigned above. setupViews has no null checks,
        // so every listed view must exist in the layout.
        setupViews();
    }

}
