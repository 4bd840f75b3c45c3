/*
 * An ArrayAdapter of strings whose drop-down rows get a typeface from FontUtils; the closed view
 * keeps the default typeface.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import holi.io.bonjour.presentation.util.FontUtils;

public class TypefaceArrayAdapter extends ArrayAdapter<String>  {

    public TypefaceArrayAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The row layout's root must be a TextView, since the view is cast to one.
        if(view != null) {
            ((TextView) view).setTypeface(FontUtils.loadFont(getContext(), 8));
        }
        return view;
    }
}
