/*
 * Subclass that creates the presenter and the string resolver, inflates the login layout, then
 * binds views and attaches click, focus and text listeners before calling setupViews. While
 * injecting, onCreate installs its own OnViewChangedNotifier so this activity registers on it, and
 * restores the previous notifier afterwards. Any setContentView call notifies viewHelper, which
 * runs onViewChanged. Mail edits call validateMail then submitIfValid, password edits call
 * validatePassword, submit calls submitLogin, and the reset link opens the reset dialog.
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

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.SetupPresenter;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupLoginActivity_
    extends SetupLoginActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration in injectDependencies reach this activity's
        // viewHelper. The old notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Inflation fires onViewChanged, so views are bound only after injection.
        setContentView(R.layout.activity_setup_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The RegistrationPresenter field is filled from SetupPresenter.create with this activity
        // as context.
        presenter = SetupPresenter.create((Context) this);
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
        contentTitleView = ((TextView) provider.internalFindViewById(R.id.content_title));
        confidentialityView = ((TextView) provider.internalFindViewById(R.id.confidentiality));
        mailInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_mail));
        passwordInput = ((TextInputLayout) provider.internalFindViewById(R.id.input_password));
        submitButton = ((Button) provider.internalFindViewById(R.id.button));
        mailField = ((EditText) provider.internalFindViewById(R.id.mail));
        logoView = ((ImageView) provider.internalFindViewById(R.id.image));
        // Kept as plain View fields because setupViews and the progress methods only change their
        // visibility.
        progressLayout = provider.internalFindViewById(R.id.layout_progress);
        progressAction = provider.internalFindViewById(R.id.progressAction);
        // The reset link is needed only for its click listener, so it is kept local instead of in
        // a field.
        View view_passwordReset = provider.internalFindViewById(R.id.passwordReset);
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupLoginActivity_.this.submitLogin();
                }

            }
            );
        }
        if (view_passwordReset!= null) {
            view_passwordReset.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupLoginActivity_.this.showResetPasswordDialog();
                }

            }
            );
        }
        // mailField gets the focus listener, and the text watcher below is added to the same
        // R.id.mail view.
        if (mailField!= null) {
            mailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    SetupLoginActivity_.this.onMailFocusChanged(view, hasFocus);
                }

            }
            );
        }
        {
            // Declared final so the anonymous watcher can pass this view to submitIfValid.
            final TextView view = ((TextView) provider.internalFindViewById(R.id.mail));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Order matters: validateMail first hides the error and updates submit,
                        // then submitIfValid reruns the presenter check while emailValid is still
                        // true.
                        SetupLoginActivity_.this.validateMail();
                        SetupLoginActivity_.this.submitIfValid(view);
                    }

                }
                );
            }
        }
        {
            // The password watcher calls only validatePassword, so editing the password never
            // triggers the presenter's email check.
            TextView view = ((TextView) provider.internalFindViewById(R.id.password));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        SetupLoginActivity_.this.validatePassword();
                    }

                }
                );
            }
        }
        // Runs after all views and listeners are bound. setupViews also looks up passwordField,
        // which this method does not assign.
        setupViews();
    }

}
