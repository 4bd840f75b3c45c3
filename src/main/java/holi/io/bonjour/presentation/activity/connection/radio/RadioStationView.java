/*
 * Row for one station that also performs the selection. bind shows the title, the selected state
 * and the icon, and a tap sends a radio update through RestManager with this view as the listener.
 * The update callbacks drive the progress view and a result message. After success they call the
 * shared adapter's markDefault, which flags and saves the URL. busy is set when a request starts
 * and cleared two seconds after its result, so a second tap meanwhile sends nothing.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.f;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.http.entity.service.ServiceRadioMetaData;
import holi.io.bonjour.presentation.http.entity.service.ServiceUpdateRadio;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.DrawableLoader;
import holi.io.bonjour.presentation.view.component.CircularProgressView;

public class RadioStationView extends RelativeLayout implements RadioUpdateListener {

    TextView name;

    ImageView img;

    CircularProgressView progress;

    RestManager restManager;

    StringResolver strings;

    RadioListAdapter adapter;

    MusicPrefs storage;

    Activity activity;
    RadioStationItem item;
    String sourceId;
    int listType;
    boolean busy = false;

    public RadioStationView(Context context) {
        super(context);
    }

    /**
     * A row counts as selected if its item flag is set. For list types 1 and 2 it also counts if
     * its URL exactly equals the saved musical or news URL; other list types rely on the flag
     * alone.
     */
    void bind(RadioStationItem item, String sourceId, int listType, Activity activity) {
        this.sourceId = sourceId;
        this.item = item;
        this.listType = listType;
        this.activity = activity;

        name.setText(item.getTitle());
        boolean selected = item.isSelected();
        if (!selected) {
            if (listType == 1 && item.getUrl() != null) {
                selected = item.getUrl().equals(storage.radioMusical().get());
            } else if (listType == 2 && item.getUrl() != null) {
                selected = item.getUrl().equals(storage.radioNews().get());
            }
        }

        progress.setDef(selected);
        progress.setActivated(selected);

        // The icon is cached on the item after the first load, so a rebuilt row reuses it without
        // another fetch.
        if (item.getIcon() == null) {
            loadIcon(item.imageUrl);
        } else {
            img.setImageDrawable(item.icon);
        }
        setOnClickListener(view -> selectStation());
    }

    /**
     * DrawableLoader runs on the caller's thread, which the builder moves to a background
     * executor, and the image is posted back to the view. A null result leaves the image unchanged
     * and the cache empty, so the next bind tries again.
     */
    void loadIcon(String url) {
        Drawable d = DrawableLoader.loadDrawable(url);
        if (d != null) {
            item.icon = d;
            img.post(() -> img.setImageDrawable(d));
        }
    }

    void selectStation() {

        // Items without an image are categories: open their content instead
        if (item.imageUrl == null) {
            ((ConnectionRadioActivity) activity).loadCategory(item.getUrl() + "&render=json");
            return;
        }

        // Drops taps while an update is in flight.
        if (busy) return;

        busy = true;
        ServiceRadioMetaData data = new ServiceRadioMetaData();
        data.setStationName(item.title);
        data.setImageUrl(item.imageUrl);
        // The metadata type is "music" for list type 1 and "webradio" otherwise. The radio itself
        // is always sent as "webradio", with sourceId as its id and asDefault 1.
        data.setType((listType == 1) ? "music" : "webradio");

        ServiceUpdateRadio radio = new ServiceUpdateRadio();
        radio.setId(sourceId);
        radio.setType("webradio");
        radio.setUri(item.url);
        radio.setAsDefault(1);
        radio.setMetadata(data);

        restManager.updateRadio(radio, this);
    }

    @Override
    public void onUpdateStarted() {
        if (progress != null) {
            item.setPriority(2);
        }
    }

    @Override
    public void onUpdateSuccess(String response) {
        if (progress != null) {
            progress.startLoading(0, 4, true);
            // markDefault on the shared adapter runs four seconds later, saving the URL and
            // redrawing the list. busy clears after two seconds, so a new tap is possible before
            // the list is redrawn.
            progress.postDelayed(() -> adapter.markDefault(item.url), 4000);
            item.setPriority(4);
            showSuccess();
            name.postDelayed(() -> busy = false, 2000);
        }
    }

    @Override
    public void onUpdateFailed() {
        // Failure leaves the saved URL and the selection flags as they were.
        progress.startLoading(0, 3, false);
        item.setPriority(3);
        showError();
        name.postDelayed(() -> busy = false, 2000);
    }

    public void showSuccess() {
        f.a(getContext())
                .a(strings.getString(R.string.popup_success_title))
                .a(activity);
    }

    public void showError() {
        f.a(getContext())
                .a(strings.getString(R.string.popup_error_title))
                .a(activity);
    }
}
