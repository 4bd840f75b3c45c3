/*
 * Connects MessagesFragment to the fragment_speech layout through the AndroidAnnotations notifier
 * API. onCreate creates the SpeechPresenter and registers this fragment as a view listener.
 * onCreateView inflates the layout unless the parent returned a view. onViewCreated then triggers
 * onViewChanged, which finds messagesList and calls bindPresenter. onDestroyView drops the list
 * reference.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stfalcon.chatkit.messages.MessagesList;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.SpeechPresenterImpl;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Injects the presenter and binds the views of fragment_speech for MessagesFragment.
public final class SpeechFragment extends MessagesFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier current while initInjectedServices registers this
        // fragment. The prior notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjectedServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_speech, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        messagesList = null;
    }

    private void initInjectedServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created in onCreate, before any view exists, so bindPresenter has a presenter to attach.
        presenter = SpeechPresenterImpl.create(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing id leaves messagesList null, and bindPresenter would then fail on setAdapter.
        messagesList = (MessagesList) finder.internalFindViewById(R.id.messagesList);


        bindPresenter();
    }
}
