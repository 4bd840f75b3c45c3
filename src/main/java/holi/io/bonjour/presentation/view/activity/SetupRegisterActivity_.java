/*
 * Wires SetupRegisterActivity at creation: dependencies are set and this screen registered with
 * its own view-change notifier before the parent onCreate, the previous notifier is restored, and
 * the layout is set. Every setContentView overload then fires onViewChanged, which looks up all
 * nineteen views, gives submit its click listener, attaches a focus listener and a text watcher to
 * each of the six fields, and finally calls setupViews.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.RegisterPresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets the notifier look views up through this activity's findViewById.
 */
public final class SetupRegisterActivity_
    extends SetupRegisterActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Private to this screen; made current only during onCreate's registration window.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectDependencies goes to whichever notifier is current, so this one
        // must be installed first.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Put back before setContentView; the registration already made stays with viewHelper.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Triggers onViewChanged, which binds the views and listeners and then runs setupViews.
        setContentView(R.layout.activity_setup_register);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids absent from the layout.
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter gets the activity as a Context; the view is attached later in setupViews.
        presenter = RegisterPresenterImpl.create((Context) this);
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
        titleView = ((TextView) provider.internalFindViewById(R.id.title));
        imageView = ((ImageView) provider.internalFindViewById(R.id.image));
        progressBar1 = ((RoundCornerProgressBar) provider.internalFindViewById(R.id.progress1));
        progressBar2 = ((RoundCornerProgressBar) provider.internalFindViewById(R.id.progress2));
        progressBar3 = ((RoundCornerProgressBar) provider.internalFindViewById(R.id.progress3));
        firstNameInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_firstname));
        lastNameInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_lastname));
        mailInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_mail));
        mailConfirmInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_mail_confirm));
        passwordInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_password));
        passwordConfirmInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_password_confirm));
        firstNameField = ((EditText) provider.internalFindViewById(R.id.firstname));
        lastNameField = ((EditText) provider.internalFindViewById(R.id.lastname));
        mailField = ((EditText) provider.internalFindViewById(R.id.mail));
        mailConfirmField = ((EditText) provider.internalFindViewById(R.id.mail_confirm));
        passwordField = ((EditText) provider.internalFindViewById(R.id.password));
        passwordConfirmField = ((EditText) provider.internalFindViewById(R.id.password_confirm));
        submitButton = ((Button) provider.internalFindViewById(R.id.button));
        progressAction = provider.internalFindViewById(R.id.progressAction);
        // A missing submit button simply gets no listener.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupRegisterActivity_.this.submit();
                }

            }
            );
        }
        // Each field reports to its own input layout, so typing in the email confirmation clears
        // only that layout's error.
        bindField(firstNameField, firstNameInput);
        bindField(lastNameField, lastNameInput);
        bindField(mailField, mailInput);
        bindField(mailConfirmField, mailConfirmInput);
        bindField(passwordField, passwordInput);
        bindField(passwordConfirmField, passwordConfirmInput);
        // Runs after every view is bound, since it uses the views; each later setContentView
        // rebinds and runs it again.
        setupViews();
    }

    private void bindField(final EditText field, final TextInputLayout input) {
        // A missing field gets neither listener, so its layout is never cleared by typing.
        if (field == null) {
            return;
        }
        // Losing focus runs that field's own check via onFieldLeft.
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {


            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                SetupRegisterActivity_.this.onFieldLeft(view, hasFocus);
            }

        }
        );
        // Only onTextChanged acts; it fires for each edit, including text set by code.
        field.addTextChangedListener(new TextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the paired layout, not the field, so the right error is cleared.
                SetupRegisterActivity_.this.onFieldChanged(input);
            }

        }
        );
    }

}
