/*
 * List adapter for sound rows: loadItems copies the provider's list into items, and getView binds
 * each row from that list. loadItems must run before the adapter is used, because getCount and
 * getItem read items directly. The selectable flag applies to every row.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.presentation.activity.alarm.sound.SoundListAdapter;

import java.util.List;

public class SoundAdapter extends SoundListAdapter {

    Context context;
    boolean selectable = true;

    SoundProvider provider;

    List<SoundResult> items;

    void loadItems() {
        items = provider.getSounds();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so ids are stable only while the list does not change order.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is; only a new row gets its layout built by the binder.
        if (view == null)
            view = SoundItemViewBinder.create(context);

        SoundItemView node = (SoundItemView)view;
        node.bind(items.get(position), selectable);
        // Each bind attaches a new listener tied to this adapter, replacing the one from the row's
        // earlier use.
        node.setSelectListener(new SoundSelectListenerImpl(this));
        return view;
    }

    public void setSelectable(boolean value)
    {
        selectable = value;
        // Redraws the visible rows so they pick up the new flag through getView.
        notifyDataSetChanged();
    }
}
