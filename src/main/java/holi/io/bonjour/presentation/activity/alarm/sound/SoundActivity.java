/*
 * Screen for choosing alarm sounds from Spotify, Deezer or a default list, picked by type. Typed
 * text is debounced through the PeriodicTimer, whose onElapsed hands the query to the
 * SoundSearchHandler. The handler pushes results back through showResults or straight into
 * itemAdapter. Fields are filled by the SoundActivity_ subclass, and initSearchView must run after
 * the views are bound. finish reports RESULT_OK only when itemAdapter exists and has selection
 * enabled.
 */
package holi.io.bonjour.presentation.activity.alarm.sound;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.deezer.PlayerManager;

import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.activity.alarm.sound.choice.SoundAdapter;
import holi.io.bonjour.presentation.activity.alarm.sound.queue.QueueAdapter;
import holi.io.bonjour.presentation.activity.alarm.sound.queue.Song;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.KeyboardUtils;
import holi.io.bonjour.presentation.util.PeriodicTimer;
import holi.io.library.SpotifyConnectionManager;

import java.util.List;

public class SoundActivity extends AppCompatActivity implements PeriodicTimer.ElapsedListener {

    /**
     * Values of type, read from the intent; any other value, including 0 when no extra is given,
     * matches no case in showResultsForType.
     */
    public final static int SPOTIFY = 1;
    public final static int DEFAULT = 2;
    public final static int DEEZER = 3;
    BonjourApplication application;


    TextView titleView;
    ListView listView;
    EditText search;

    SoundAdapter resultAdapter;
    QueueAdapter itemAdapter;

    //INTENT
    int type;

    SoundSearchHandler searchHandler;
    PeriodicTimer debouncer;

    /**
     * False until the first showResults call; decides between installing an adapter on the list
     * and only refreshing it.
     */
    boolean listShown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    void showResults(List<Song> results) {
        showResultsForType(type, results);
    }

    /**
     * For Spotify and Deezer the shared itemAdapter is rebound to the results. The first call sets
     * it on the list and later calls only notify, so a second playlist load just refreshes the
     * rows. DEFAULT ignores the results and sets resultAdapter on every call.
     */
    void showResultsForType(int type, List<Song> results) {
        switch (type) {
            case SPOTIFY:
                titleView.setText("SPOTIFY");
                itemAdapter.bind(results, searchHandler, listView);
                if (!listShown) {
                    listView.setAdapter(itemAdapter);
                } else {
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            case DEFAULT:
                listView.setAdapter(resultAdapter);
                break;
            case DEEZER:
                titleView.setText("DEEZER");
                itemAdapter.bind(results, searchHandler, listView);
                if (!listShown) {
                    listView.setAdapter(itemAdapter);
                } else {
                    itemAdapter.notifyDataSetChanged();
                }
                break;

        }
        if (!listShown) {
            listShown = true;
        }
    }

    void initSearchView() {
        debouncer.setup(1500, this);
        titleView.setText("");
        searchHandler.setActivity(this);
        // The keyboard search key skips the debounce and searches at once; returning false leaves
        // the event to default handling.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(this, search);
                onElapsed();
            }
            return false;
        });
    }

    void goBack() {
        finish();
    }

    @Override
    public void finish() {
        setResult(itemAdapter != null && itemAdapter.isSelectionEnabled() ? RESULT_OK : RESULT_CANCELED);
        finishActivity(20);
        super.finish();
        ActivityTransitions.applyExitTransition(this);

    }

    @Override
    public void onElapsed() {
        String toSearch = search.getText().toString();
        if (!toSearch.isEmpty()) {
            searchHandler.search(toSearch);
        }

    }

    void list(Object resultElement) {
        searchHandler.handleSelection(resultElement);
    }

    void onSearchTextChanged() {
        // Clearing the field cancels pending timers so no search fires for an empty query; any
        // other edit starts the debouncer.
        if (search.getText().length() == 0) {
            debouncer.cancelTimers();
        } else {
            debouncer.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when itemAdapter reports isFromPlaylist; otherwise the handler reloads
        // the content and the screen stays open.
        if (searchHandler.checkResults()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timers keeps onElapsed from firing after destroy; the Spotify connection
        // and Deezer player singletons are then released.
        if (debouncer != null) {
            debouncer.cancelTimers();
        }
        SpotifyConnectionManager.getInstance(this).destroy();
        PlayerManager.getInstance(application).release();
    }
}
