/*
 * Drives a browsable radio list: it fetches a listing from the server, turns the response into
 * folder or station rows in the shared adapter, and reacts to row taps by fetching a sub-category
 * or a folder's stations. Taps, back presses and search text all lead to loadRadios or a
 * RestManager call, whose responses come back to the listener methods here and fill the adapter.
 * The flags are shared across those callbacks. clickLocked blocks new taps until a response
 * arrives plus a short delay. stationsRequested, atRoot and filtered decide what back and an empty
 * search reload.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LanguagePresenter;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.http.converter.RadioCategoryConverter;
import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;
import holi.io.bonjour.presentation.http.entity.radio.RadioElement;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ConnectionRadioActivity extends AppCompatActivity implements RadioFoldersView, RadioCategoryListener, RadioStationsListener {

    ListView list;

    TextView toolbarTitle, search;

    View root;

    RadioListAdapter adapter;

    RestManager restManager;

    /**
     * Read from the "id" extra and handed to the adapter, which passes it to each station row; the
     * row sends it as the id of the radio update.
     */
    String categoryId;

    /**
     * Read from the "type" extra. 1 takes the category listing, and 2 makes taps fetch
     * sub-categories by URL. Any other value, including 0 when the extra is absent, makes taps
     * fetch a folder's stations; every value except 1 loads the locale-based listing.
     */
    int type;

    StringResolver strings;

    LanguagePresenter settings;

    PublishSubject<String> searchSubject;
    Disposable searchDisposable;
    /**
     * stationsRequested is set once a folder's stations are fetched and makes back return to the
     * listing. atRoot turns false after descending into a sub-category. clickLocked is held from a
     * tap until a response handler releases it after a delay.
     */
    boolean stationsRequested = false, atRoot = true, clickLocked = false;
    /**
     * True while the list shows search results, so only clearing a search reloads the listing.
     */
    boolean filtered = false;

    void setupViews() {
        toolbarTitle.setText(strings.getString(R.string.connection_title));

        // Search text is debounced before it is sent to the server
        searchSubject = PublishSubject.create();
        // Only a value followed by two seconds without another change is emitted. Typing "j",
        // "ja", "jaz", "jazz" in quick succession sends one query, "jazz". With no scheduler
        // argument, debounce delivers on RxJava's computation scheduler, not the main thread.
        searchDisposable = searchSubject
                .debounce(2, TimeUnit.SECONDS)
                .subscribe(
                        s -> {
                            // An empty query after a search reloads the default listing instead
                            // of sending an empty filter.
                            if (!s.isEmpty()) {
                                filtered = true;
                                restManager.getRadiosFilter(s, this);
                            } else if (filtered) {
                                filtered = false;
                                loadRadios();
                            }
                        }
                );
    }

    /**
     * Requests the top-level listing; the response comes back through this activity's listener
     * methods. For a type other than 1, the device language picks the request: "fr" gives the
     * French list and anything else the US one.
     */
    void loadRadios() {
        if (type == 1) {
            restManager.getRadioCategory(this);
        } else {
            if (Locale.getDefault().getLanguage().equals("fr"))
                restManager.getFrenchRadio(this);
            else restManager.getUSRadio(this);
        }
    }

    @Override
    public void onFoldersLoaded(List<RadioFolderItem> folders) {
        // Collecting into a new list lets a List<RadioFolderItem> be passed where the adapter
        // takes List<RadioItem>. Setting the adapter again makes the list redraw with the new
        // rows.
        adapter.setup(this, StreamSupport.stream(folders)
                .map(m -> m)
                .collect(Collectors.toList()), categoryId, type);
        list.setAdapter(adapter);
        // Releases the tap lock taken in openItem one second after the rows are shown.
        list.postDelayed(() -> clickLocked = false, 1000);
    }

    @Override
    public void onFoldersEmpty() {

    }

    @Override
    public void onFoldersFailed() {

    }

    // Returns the largest of the related, station and link lists
    private List<RadioItem> parseItems(RadioCategory radio) {
        // Only the first body element keyed "related" and the first keyed "stations" are used;
        // elements with a null or empty key never match.
        Optional<RadioElement> relatedOpt = StreamSupport.stream(radio.getBody())
                .filter(f -> !TextUtils.isEmpty(f.getKey()) && f.getKey().equals("related"))
                .findFirst();

        Optional<RadioElement> radiosOpt = StreamSupport.stream(radio.getBody())
                .filter(f -> !TextUtils.isEmpty(f.getKey()) && f.getKey().equals("stations"))
                .findFirst();

        // Unlike the two lookups above, every element whose type is "link" is collected, not just
        // the first.
        List<RadioElement> radioLinks = StreamSupport.stream(radio.getBody())
                .filter(f -> !TextUtils.isEmpty(f.getType()) && f.getType().equals("link"))
                .collect(Collectors.toList());

        // Each list starts empty, so a missing section counts as size zero in the comparison
        // below.
        List<RadioItem> radios = new ArrayList<>();
        List<RadioItem> related = new ArrayList<>();
        List<RadioItem> links = new ArrayList<>();

        if (relatedOpt.isPresent()) {
            related = RadioCategoryConverter.entityToItemChildren(relatedOpt.get().getChildren());
        }

        if (radiosOpt.isPresent()) {
            radios = RadioCategoryConverter.entityToRadioItems(radiosOpt.get().getChildren());
        }

        if (!radioLinks.isEmpty()) {
            links = RadioCategoryConverter.entityToItem(radioLinks);
        }

        // Whenever any links exist, related entries are not considered, and ties go to the
        // stations. With related 3, stations 5 and no links, the 5 stations are returned. With
        // links 7 and stations 5, the links are returned. With links 2, stations 4 and related 9,
        // the stations are returned.
        if (links.isEmpty()) {
            if (related.size() > radios.size()) {
                return related;
            } else {
                return radios;
            }
        } else {
            if (links.size() > radios.size()) {
                return links;
            } else {
                return radios;
            }
        }
    }

    @Override
    public void onCategoryEmpty() {

    }

    private List<RadioItem> parseCategory(RadioCategory radio) {
        List<RadioItem> radios = parseItems(radio);
        if (radios != null) {
            return radios;
        } else {
            return null;
        }
    }

    /**
     * Handles a row tap. The lock stays set until a response callback clears it, so taps while a
     * request is in flight are dropped. For type 2 the item's URL is fetched directly: on a French
     * device, a URL ending "?id=7" becomes "?id=7&render=json&locale=fr", and the parsed category
     * replaces the list. Otherwise the folder's key fetches its stations, only once until back is
     * pressed.
     */
    void openItem(RadioItem item) {
        if (clickLocked) return;

        clickLocked = true;
        if (type == 2) {
            new RestManager.Builder<>(RadioCategory.class)
                    .setUrl(item.getUrl() + "&render=json&locale=" + Locale.getDefault().getLanguage())
                    .doRequest()
                    .subscribe(
                            e -> {
                                // Marks the list as below the root before filling it, so the next
                                // back press reloads the listing instead of closing.
                                atRoot = false;
                                onCategoryLoaded(e);
                            },
                            c -> {
                                Log.d("SUBSCRICE", "SUBSCRIBE " + c);
                                onCategoryFailed();
                            }
                    );
        } else {
            if (!stationsRequested) {
                stationsRequested = true;
                restManager.getRadios(item.getKey(), this);
            }
        }
    }

    /**
     * Back steps up one level. From a station list it reloads the listing, and from a sub-category
     * it returns to the root listing. Only at the root does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (!stationsRequested) {
            if (atRoot) {
                super.onBackPressed();
            } else {
                atRoot = true;
                loadRadios();
            }
            // Clearing the field goes through the text watcher, which pushes an empty query to
            // search(). Back has already reloaded, so that query reloads nothing.
            filtered = false;
            search.setText("");
        } else {
            // Clearing the flag lets the next folder tap fetch stations again.
            stationsRequested = false;
            loadRadios();
        }
    }

    /**
     * Finishes directly, without the level-by-level navigation of onBackPressed.
     */
    void closeScreen() {
        finish();
    }

    @Override
    public void onStationsLoaded(List<RadioStationItem> stations) {
        // Stations without a URL are dropped, so the row count can be lower than the response's.
        // The adapter is updated in place and redrawn rather than set on the list again.
        adapter.setup(this, StreamSupport.stream(stations)
                .filter(v -> !TextUtils.isEmpty(v.getUrl()))
                .map(m -> m)
                .collect(Collectors.toList()), categoryId, type);
        adapter.notifyDataSetChanged();
        // The lock is held two seconds here, against one second on the other paths.
        list.postDelayed(() -> clickLocked = false, 2000);
    }

    @Override
    public void onStationsEmpty() {

    }

    @Override
    public void onStationsFailed() {
        list.postDelayed(() -> clickLocked = false, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the debounced search so no query or reload fires after the activity is destroyed.
        searchDisposable.dispose();
    }

    /**
     * Called on every text change; the debounced subscription in setupViews decides whether it
     * becomes a request.
     */
    void search() {
        searchSubject.onNext(search.getText().toString());
    }

    /**
     * Fetches a category URL, as built by a station row without an image. The stations go into the
     * shared adapter through appendItems, which replaces the current last row. clickLocked and the
     * navigation flags are left unchanged.
     */
    @SuppressWarnings("WeakerAccess")
    public void loadCategory(String url) {
        restManager.getRadioCategory(
                url,
                new RadioStationsListener() {
                    @Override
                    public void onStationsLoaded(List<RadioStationItem> stations) {
                        adapter.appendItems(
                                StreamSupport.stream(stations)
                                        .map(m -> (RadioItem) m)
                                        .collect(Collectors.toList())
                        );
                    }

                    @Override
                    public void onStationsEmpty() {

                    }

                    @Override
                    public void onStationsFailed() {

                    }
                }
        );
    }

    @Override
    public void onCategoryLoaded(RadioCategory radio) {
        // A null list is skipped, but the tap lock is still released.
        List<RadioItem> items = parseCategory(radio);
        if (items != null) {
            adapter.setup(this, items, categoryId, type);
            list.setAdapter(adapter);
        }
        list.postDelayed(() -> clickLocked = false, 1000);
    }

    @Override
    public void onCategoryFailed() {
        list.postDelayed(() -> clickLocked = false, 1000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Enter check matches both the down and the up event, and the event still goes on to
        // normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideKeyboard(this);
        }
        return super.dispatchKeyEvent(event);
    }
}
