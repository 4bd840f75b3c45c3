/*
 * Backs the radio ListView with a list of folder and station items. setup replaces the list and
 * its context values and must run before the list asks for a count. getView builds a fresh row
 * each time and picks the row type from the item's class. Station rows call markDefault to flag
 * the chosen station and save its URL. The activity's loadCategory uses appendItems to splice in
 * more stations.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import holi.io.bonjour.presentation.callback.LanguagePresenter;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import java.util.List;

import java8.util.stream.StreamSupport;

public class RadioListAdapter extends BaseAdapter {

    Context context;

    Activity activity;

    MusicPrefs storage;

    LanguagePresenter settings;

    List<RadioItem> items;
    String categoryId;
    int type;

    /**
     * Stores the given list without copying, so appendItems later changes that same list.
     */
    public void setup(Activity activity, List<RadioItem> items, String categoryId, int type) {
        this.items = items;
        this.categoryId = categoryId;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused.
        if (items.get(position) instanceof RadioFolderItem) {
            RadioFolderView view;
            RadioFolderItem folder = (RadioFolderItem) items.get(position);
            view = RadioFolderViewBuilder.build(context);
            view.bindFolder(folder);
            convertView = view;
        } else if (items.get(position) instanceof RadioStationItem) {
            RadioStationView view;
            RadioStationItem station = (RadioStationItem) items.get(position);
            view = RadioStationViewBuilder.build(context);
            view.bind(station, categoryId, type, activity);
            convertView = view;
        }

        return convertView;
    }

    void markDefault(String newUrl) {

        StreamSupport.stream(items)
                .filter(f -> f instanceof RadioStationItem)
                .map(m -> (RadioStationItem) m)
                .forEach(c -> c.setSelected(false));

        StreamSupport.stream(items)
                .filter(f -> f instanceof RadioStationItem)
                .map(m -> (RadioStationItem) m)
                .filter(c -> c.getUrl() != null && c.getUrl().equalsIgnoreCase(newUrl))
                .forEach(c -> c.setSelected(true));

        // The URL is saved under the musical key for type 1 and the news key for type 2; other
        // types only change the on-screen flags.
        if (type == 1) {
            storage.edit().radioMusical().put(newUrl).apply();
        } else if (type == 2) {
            storage.edit().radioNews().put(newUrl).apply();
        }
        notifyDataSetChanged();
    }

    // Replaces the last item with the given stations
    public void appendItems(List<RadioItem> stations) {
        // Needs at least one item, since on an empty list remove(-1) throws.
        items.remove(items.size() - 1);
        items.addAll(stations);
        notifyDataSetChanged();
    }
}
