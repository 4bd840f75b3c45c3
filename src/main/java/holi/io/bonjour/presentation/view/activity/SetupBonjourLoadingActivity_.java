/*
 * Prepares the connection-waiting screen. Before the parent's onCreate, injectFields creates the
 * connection presenter, string resolver and navigator, and copies ssid, password and serial from
 * the launching intent's extras. Inflating activity_setup_bonjour notifies the private notifier,
 * so onViewChanged looks up the views, binds the help tap and calls showQrCode, which starts the
 * connection with those values. setIntent rereads the extras so that a later intent updates the
 * fields.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ConnectionPresenterImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class 
SetupBonjourLoadingActivity_
  extends SetupBonjourLoadingActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectFields registers this activity on whichever notifier is current, so this one is
        // swapped in first and the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_setup_bonjour);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = ConnectionPresenterImpl.create(this);
        resourceProvider = StringResolverFactory.create(this);
        navigator = AppNavigator.getInstance(this);
        // Extras are read before the views exist, so ssid, password and serial are ready when
        // showQrCode passes them to connect.
        readExtras();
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
        button = ((Button) hasViews.internalFindViewById(R.id.button));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        lottieView = hasViews.internalFindViewById(R.id.lottie);
        connectionWaitingView = ((TextView) hasViews.internalFindViewById(R.id.profile_bonjour_connection_waiting));
        progressBar1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
        progressBar2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
        progressBar3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message));
        View help = hasViews.internalFindViewById(R.id.help);
        if (help!= null) {
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBonjourLoadingActivity_.this.onHelp();
                }
            });
        }
        // Runs after every lookup because it reads those fields; since it calls connect, each
        // setContentView call makes another connect call.
        showQrCode();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras all three fields keep their values. Each key is checked separately, so a
        // missing key keeps that field's earlier value, which is null on the first read.
        if (extras_!= null) {
            if (extras_.containsKey("extra_password")) {
                password = extras_.getString("extra_password");
            }
            if (extras_.containsKey("extra_serial")) {
                serial = extras_.getString("extra_serial");
            }
            if (extras_.containsKey("extra_ssid")) {
                ssid = extras_.getString("extra_ssid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the fields from the new intent, but showQrCode is not rerun here, so the new
        // values reach the presenter only on a later showQrCode call.
        readExtras();
    }

}
