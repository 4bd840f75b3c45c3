/*
 * Shows the fixed list of room names as a list where one room can be picked by tapping it. The
 * picked room is drawn in the selected color and every other room in the unselected color. Each
 * holder keeps the string resource id of the room it was last bound to. A tap stores that id and
 * rebinds every row, so the colors update.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    LayoutInflater inflater;

    int selectedColor;

    int unselectedColor;

    Context context;

    StringResolver strings;

    int[] roomIds;

    /**
     * Holds the string resource id of the picked room, not a row position, and bind compares each
     * row's room id with it.
     */
    int selectedIndex = 0;

    /**
     * When false, taps are ignored and the selection stays as it is.
     */
    private boolean clickable = true;

    // Creates the inflater and takes the room names shared with the Nest adapter.
    void initInflaterAndRooms(){
        // Must run before any count or view is requested, since inflater and roomIds stay null
        // until then; roomIds refers to the same array the Nest adapter uses.
        inflater = LayoutInflater.from(context);
        roomIds = NestAdapter.roomNameIds;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_nest_location, parent, false);

        return new LocationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        holder.bind(roomIds[position]);
    }

    @Override
    public int getItemCount() {
        return roomIds.length;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getSelectedIndex() {
        return  selectedIndex;
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        int roomId;

        public LocationViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener((v)->{
                if(clickable) {
                    selectedIndex = roomId;
                    notifyDataSetChanged();
                }
            });
        }

        public void bind(int roomStringId){
            roomId = roomStringId;
            titleView.setText(strings.resolve(roomStringId));
            if(selectedIndex == roomStringId){
                titleView.setTextColor(selectedColor);
            }else{
                titleView.setTextColor(unselectedColor);
            }
        }
    }
}
