/*
 * Subclass that injects two colors, the time presenter and the string resolver. It then inflates
 * the work hour layout, binds the wheels, texts and progress bars, and wires the button to
 * onConfirm before calling populateViews. onCreate swaps in its own OnViewChangedNotifier during
 * injection so this activity registers on it, then restores the previous notifier. Each
 * setContentView overload notifies viewHelper, and onViewChanged does the binding.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.TimePickerPresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupHourActivity_
    extends SetupHourActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in injectDependencies target viewHelper. Restoring it
        // afterwards leaves the shared notifier as it was before.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This inflation fires onViewChanged, so populateViews runs only after injection and view
        // binding.
        setContentView(R.layout.activity_setup_work_hour);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        primaryColor = (android.support.v4.content.ContextCompat.getColor(this, R.color.colorHoliRed));
        greyColor = (android.support.v4.content.ContextCompat.getColor(this, R.color.colorHoliGrey));
        // The presenter is created with this activity as its context, and populateViews later
        // attaches this view to it.
        presenter = TimePickerPresenterImpl.create((Context) this);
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
        // populateViews dereferences every field bound here, so the layout must contain each of
        // these ids.
        titleView = ((TextView) provider.internalFindViewById(R.id.title));
        contentTitleView = ((TextView) provider.internalFindViewById(R.id.content_title));
        imageView = ((ImageView) provider.internalFindViewById(R.id.image));
        actionButton = ((Button) provider.internalFindViewById(R.id.button));
        progressBar1 = ((RoundCornerProgressBar) provider.internalFindViewById(R.id.progress1));
        progressBar2 = ((RoundCornerProgressBar) provider.internalFindViewById(R.id.progress2));
        progressBar3 = ((RoundCornerProgressBar) provider.internalFindViewById(R.id.progress3));
        hourPicker = ((WheelPicker) provider.internalFindViewById(R.id.hour));
        minutePicker = ((WheelPicker) provider.internalFindViewById(R.id.minute));
        {
            // R.id.button is looked up again for the listener and is the same view as
            // actionButton. A disabled button does not dispatch clicks, so onConfirm runs only
            // after a wheel selection has enabled it.
            View view = provider.internalFindViewById(R.id.button);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SetupHourActivity_.this.onConfirm();
                    }

                }
                );
            }
        }
        // Last step, so every view field above is already set when populateViews uses it.
        populateViews();
    }

}
