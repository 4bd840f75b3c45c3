/*
 * Builds and shows a support AlertDialog listing strings, with a centered custom title view and a
 * cancel button. Rows use a custom font; the row at currentSelectedPosition gets the red app color
 * and the others are black. Tapping a row dismisses the dialog and passes the label and its list
 * index to an ItemSelectedListener; cancel only dismisses.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.util.DimensionUtils;
import holi.io.bonjour.presentation.util.FontUtils;

import java.util.List;

public class ListPopup {


    public static void showList(Activity activity,String title , List<String> list, ItemSelectedListener eventListener){
         // -1 matches no row position, so every entry is drawn black.
         showList(activity,title,  list,-1,  eventListener);
    }

    public static void showList(Activity activity,String title , List<String> list,int currentSelectedPosition, ItemSelectedListener eventListener){


        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTypeface(FontUtils.loadFont(activity, 2));
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin and the top padding both use 20 dp converted to pixels for this
        // activity's screen density.
        params.setMargins(0, DimensionUtils.dpToPx(activity,20.0F),0,0);
        titleView.setLayoutParams(params);
        titleView.setPadding(0, DimensionUtils.dpToPx(activity,20.0F),0,0);
        builder.setCustomTitle(titleView);


        Resources res = activity.getResources();
        // Read once per call and captured by the adapter below.
        int selectedItemColor = res.getColor(R.color.colorHoliRed);

        // the currently selected entry is highlighted, the others are black
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass returns the TextView of simple_list_item_1, so the cast holds; a
                // recycled convertView keeps its old color, which is why both branches set one.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTypeface(FontUtils.loadFont(activity, 6));
                // Example: with currentSelectedPosition 2, only the third row gets
                // selectedItemColor.
                if(position == currentSelectedPosition)tv.setTextColor(selectedItemColor);
                else tv.setTextColor(Color.BLACK);

                return tv;
            }

        };

        arrayAdapter.addAll(list);
        // The button label is the literal "cancel", not a string resource.
        builder.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());

        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            dialog.dismiss();
            String item = arrayAdapter.getItem(which);
            // The index is looked up in the caller's list rather than taken from which; with
            // duplicate labels it is the first occurrence, so in ["a","b","a"] tapping the third
            // row reports 0.
            int selection = list.indexOf(item);
            eventListener.onItemSelected(item,selection);
        });
        builder.show();
    }

    public static interface ItemSelectedListener{
        void onItemSelected(String item, int index);
    }

}
