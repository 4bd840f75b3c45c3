/*
 * One cell of a carousel that shows a CarouselItem's icon and label and reports clicks on it. bind
 * stores the item and listener, sets the image and text from resource ids carried by the item,
 * tints both by the item's enabled state, and installs a click handler that passes the item to the
 * listener.
 */
package holi.io.bonjour.presentation.view.transport;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import holi.io.bonjour.presentation.model.CarouselItem;
import holi.io.bonjour.presentation.resource.StringResolver;

public class TransportItemView extends RelativeLayout {

    /**
     * Receives the item bound to a cell when that cell is clicked.
     */
    public interface ItemListener {
        void onItemClick(CarouselItem carouselItem);
    }

    ImageView icon;
    TextView label;

    int selectedColor;
    int unselectedColor;

    CarouselItem item;
    ItemListener listener;

    StringResolver strings;

    public TransportItemView(Context context) {
        super(context);
    }

    /**
     * icon, label, strings and both colours must be assigned before this runs.
     */
    public void bind(CarouselItem item, ItemListener listener){
        this.item = item;
        this.listener = listener;

        // getCount is used as a drawable resource id, and 0 means none. For example, an item with
        // count 0 and a non-zero limit updates only the label and leaves the current image as it
        // is.
        if(item.getCount() != 0) {
            icon.setImageResource(item.getCount());
            icon.setColorFilter(item.isEnabled() ? selectedColor : unselectedColor);
        }
        // getLimit is used as a string resource id; 0 leaves the label unchanged.
        if(item.getLimit() != 0){
            label.setText(strings.resolve(item.getLimit()));
            label.setTextColor(item.isEnabled() ? selectedColor : unselectedColor);
        }
        // Replaced on every bind and reads this.item, so a click reports the latest item; with a
        // null listener the click does nothing.
        setOnClickListener(view -> {
            if(listener != null) listener.onItemClick(this.item);
        });
    }

}
