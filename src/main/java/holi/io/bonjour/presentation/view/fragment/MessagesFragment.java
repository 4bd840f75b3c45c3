/*
 * Lists speech messages from a SpeechPresenter in a ChatKit MessagesList. bindPresenter attaches
 * the presenter and sets an adapter once the list view exists. onResume calls presenter.onStart,
 * and each showResult replaces the whole list. The empty and error callbacks show nothing.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import holi.io.bonjour.presentation.callback.SpeechPresenter;
import holi.io.bonjour.presentation.model.MessageModel;
import holi.io.bonjour.presentation.view.mvp.ResultView;

import java.util.List;

public class MessagesFragment extends Fragment implements ResultView<List<MessageModel>> {

    SpeechPresenter presenter;

    MessagesList messagesList;

    MessagesListAdapter<MessageModel> adapter;

    void bindPresenter() {
        presenter.attach(this);

        // The fixed id is passed as the adapter's sender id, and the image loader given to it does
        // nothing.
        final String profileId = "2";
        adapter = new MessagesListAdapter<>(profileId, (view, url) -> { });
        messagesList.setAdapter(adapter);
    }

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    @Override
    public void showResult(List<MessageModel> messages) {
        // Clearing first makes each result replace the list instead of appending to it.
        adapter.clear();
        adapter.notifyDataSetChanged();
        adapter.addToEnd(messages, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showResultError(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }
}
