/*
 * Lists the device accounts of a Nest connection, one row per account with an icon and a name
 * chosen by its nickname, a selection circle and the room it sits in. An account's stored region
 * is matched against the known room names to get displayable text. When none matches, the row
 * offers the room picker instead and refuses selection. The picker's answer comes back through
 * applyChoice, which writes the room into the accounts with that username and refreshes the list.
 * getSelectedItems then returns the accounts whose verified flag was set through the selection
 * circle.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Account;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.dialog.InfoPopup;
import holi.io.bonjour.presentation.view.mvp.ItemListView;

import java.util.List;

import java8.util.J8Arrays;
import java8.util.OptionalInt;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class NestAdapter extends RecyclerView.Adapter<NestAdapter.NestViewHolder> {

    Context context;

    LayoutInflater inflater;

    AppNavigator placeSelector;

    StringResolver strings;

    int blackColor;

    int redColor;

    ItemListView activityProvider;

    List<Account> items;

    /**
     * Room names known to the adapter, also read directly by LocationAdapter as its list of
     * choices; a region counts as handled only if it matches one of these 25 entries.
     */
    static final int[] roomNameIds = {
            R.string.nest_room_outside,
            R.string.nest_room_gardenshed,
            R.string.nest_room_driveway,
            R.string.nest_room_office,
            R.string.nest_room_bedroom,
            R.string.nest_room_guestroom,
            R.string.nest_room_childbedroom,
            R.string.nest_room_mainbedroom,
            R.string.nest_room_hallway,
            R.string.nest_room_kitchen,
            R.string.nest_room_behind,
            R.string.nest_room_front,
            R.string.nest_room_entrance,
            R.string.nest_room_lowerfloor,
            R.string.nest_room_upperfloor,
            R.string.nest_room_garage,
            R.string.nest_room_attic,
            R.string.nest_room_guesthouse,
            R.string.nest_room_patio,
            R.string.nest_room_livingroom,
            R.string.nest_room_diningroom,
            R.string.nest_room_gameroom,
            R.string.nest_room_basement,
            R.string.nest_room_terrace,
            R.string.nest_room_bathroom, };

    public void setActivityProvider(ItemListView activityProvider) {
        this.activityProvider = activityProvider;
    }

    // Creates the inflater from the root context.
    void initInflater(){
        // Must run before onCreateViewHolder, which inflates rows with this inflater.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_nest, parent, false);
        return new NestViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NestViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(items);
    }

    public void setItems(List<Account> items) {
        this.items = items;
    }

    /**
     * Compares the region, ignoring case, with each room's text from the context's resources, in
     * array order. It returns the first match's text as given by the string resolver. With no
     * match it returns an empty string, which the callers treat as an unhandled room. For example,
     * a region of "KITCHEN" matches the kitchen entry if that entry's resource text is "Kitchen".
     */
    private String translateRoomName(String engRoomName){
        Resources res = context.getResources();
        OptionalInt oi = J8Arrays.stream(roomNameIds).filter((id) -> res.getString(id).equalsIgnoreCase(engRoomName)).findFirst();
        if(oi.isPresent()){
            int id = oi.getAsInt();
            return strings.resolve(id);
        }

        return "";
    }

    /**
     * The position argument is used as a string resource id: its resolved text becomes the region
     * of every account whose username equals itemName (zero or more of them), and then the whole
     * list is rebound.
     */
    public void applyChoice(String itemName, int position){
        StreamSupport.stream(items).filter((item)->TextUtils.equals(item.getUsername(), itemName)).forEach((item)->{

           item.setRegion(strings.resolve(position));
        });
        notifyDataSetChanged();
    }

    /**
     * The verified flag serves as the selection mark toggled by each row's circle, so this returns
     * the ticked accounts as a new list.
     */
    public List<Account> getSelectedItems(){
        return StreamSupport.stream(items).filter(Account::isVerified).collect(Collectors.toList());
    }

    class NestViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;
        TextView choiceView;
        CircularProgressView selectionView;
        String itemName;

        NestViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            choiceView = (TextView) itemView.findViewById(R.id.choice);
            selectionView = (CircularProgressView) itemView.findViewById(R.id.selection);
        }

        /**
         * Holder views are reused for different accounts, so the listeners and texts below are set
         * again on every bind.
         */
        void bind(Account item) {
            itemName = item.getUsername();
            selectionView.setFillSelect(item.isVerified());

            selectionView.setOnClickListener((view)->{
                // Selection is refused for an account without a recognised room; the popup
                // explains how to set one, and the flag stays as it was.
                if(TextUtils.isEmpty(translateRoomName(item.getRegion()))) {
                    InfoPopup.showInformation(activityProvider.getActivity2(), R.string.popup_change_music_default_title, R.string.con_nest_place_instruction);
                    return;
                }
                boolean val = !item.isVerified();
                item.setVerified(val);
                selectionView.setFillSelect(val);
            });

            // Only these three nicknames set an icon and a name; any other value changes neither.
            switch (item.getNickname()){
                case "thermostat":
                    iconView.setImageResource(R.drawable.nest_thermostat);
                    nameView.setText(R.string.connection_nest_thermostat);
                    break;

                case "smoke":
                    iconView.setImageResource(R.drawable.nest_protect);
                    nameView.setText(R.string.connection_nest_protect);
                    break;

                case "camera":
                    iconView.setImageResource(R.drawable.nest_cam_indoor);
                    nameView.setText(R.string.connection_nest_cam_indoor);
                    break;
            }

            String region = translateRoomName(item.getRegion());
            if(TextUtils.isEmpty(region)){
                choiceView.setText(strings.resolve(R.string.con_nest_nothandled));
                choiceView.setTextColor(redColor);
                // A tap on the unhandled room opens the room picker (its result comes back as
                // request 80).
                choiceView.setOnClickListener((view)-> {
                    placeSelector.openNestLocation(activityProvider.getActivity2(), itemName, 80);
                });
            }else{
                choiceView.setText(region);
                choiceView.setTextColor(blackColor);
                // Removes the picker listener that an unhandled account bound earlier may have
                // left on this reused view.
                choiceView.setOnClickListener(null);
            }
        }
    }
}
