/*
 * Loads MenuItem2 entries from a MenuItemSource and shows them as list rows, keeping the selection
 * flags on the shared item objects. Subclasses must set context and source and then call reload
 * before the adapter is shown, because getCount and getView read items directly. The select
 * methods clear every item's flag before marking one, then call notifyDataSetChanged so visible
 * rows rebind their color and icon.
 */
package holi.io.bonjour.presentation.view.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import java8.util.stream.StreamSupport;

public class BaseMenuAdapter extends BaseAdapter {

    Context context;
    List<MenuItem2> items;

    MenuItemSource source;

    void reload() {

        items = source.getItems();
    }

    @Override public int getCount() {

        return items.size();
    }

    @Override public Object getItem(int position) {

        return getMenuItem(position);
    }

    @Override public long getItemId(int position) {

        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused and only rebound; convertView must be a MenuItemView.
        MenuItemView view = (convertView == null)
            ? MenuItemViewImpl.create(context)
            : (MenuItemView) convertView;

        view.bind(getMenuItem(position));
        return view;
    }

    public MenuItem2 getMenuItem(int position) {

        return items.get(position);
    }
    
    public int indexOfItem(MenuItem2 item) {

        return items.indexOf(item);
    }
    
    public void selectItem(MenuItem2 item) {

        StreamSupport.stream(items)
            .forEach(i -> i.setSelected(false));
        
        item.setSelected(true);

        notifyDataSetChanged();
    }

    public void selectPosition(int position) {

        StreamSupport.stream(items)
            .forEach(i -> i.setSelected(false));
        
        // A negative position throws from items.get; a position past the end leaves all items
        // unselected without a refresh.
        if (position < items.size()) {

            items.get(position).setSelected(true);
            
            notifyDataSetChanged();
        }
    }
}
