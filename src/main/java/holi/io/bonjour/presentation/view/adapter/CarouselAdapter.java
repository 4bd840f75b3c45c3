package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.model.CarouselItem;
import holi.io.bonjour.presentation.util.DimensionUtils;
import holi.io.bonjour.presentation.view.transport.InjectedTransportItemView;
import holi.io.bonjour.presentation.view.transport.TransportItemView;
import holi.io.bonjour.presentation.view.component.caroussel.CarouselPagerAdapter;
import holi.io.bonjour.presentation.view.component.caroussel.CarouselView;

import java.util.Arrays;
import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * This class provides the transport items of the carousel.
 * */
public class CarouselAdapter extends CarouselPagerAdapter<CarouselItem> implements TransportItemView.ItemListener{

    Context context;

    ViewGroup parent;

    /**
     * The list of items of the carousel.
     * */
    List<CarouselItem> items;

    /**
     * This is the view of the carousel, that can be managed for changing its position.
     * */
    CarouselView carousel;

    /**
     * The last selectable page. Pages 0 to 3 map to the four transport items.
     */
    int pageLimit = 3;

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // The page view itself is returned as the page key.
        return createItemView(container, position);
    }

    /**
     * This is the default constructor of the class.
     *
     * @param context the context needed for intialization.
     * */
    public CarouselAdapter(Context context){
        super(context);
    }

    /**
     * This method intializes the elements of the carousel.
     * */
    void populateItems(){
        // Two empty items pad each end, so transport items sit at indexes 2 to 5. For example,
        // page 0 is the metro item at index 2.
        items = Arrays.asList(
                new CarouselItem(),
                new CarouselItem(),
                new CarouselItem(R.drawable.img_transport_metro, R.string.profile_transport_commun, true, 3),
                new CarouselItem(R.drawable.img_transport_car, R.string.profile_transport_car, false, 1),
                new CarouselItem(R.drawable.img_transport_pedestrian, R.string.profile_transport_pedestrian, false, 4),
                new CarouselItem(R.drawable.img_transport_bike, R.string.profile_transport_bike, false, 2),
                new CarouselItem(),
                new CarouselItem()
        );
    }

    /**
     * Sets the carousel.
     *
     * @param carousel the carousel that this is adapter of.
     * */
    public void setCarousel(CarouselView carousel){
        this.carousel = carousel;
        // A 60 dp margin converted to pixels for the device density.
        carousel.setPageMargin(DimensionUtils.dpToPx(context, 60.0F));
    }

    /**
     * Use this to get the number of element in the collection.
     *
     * @return the number of elements in the carousel.
     * */
    @Override
    public int getCount() {
        // Items must be populated first, or this throws.
        return items.size();
    }

    /**
     * Use this method to create the item view.
     *
     * @param container the container of the carousel.
     * @param position the initialization position of the view.
     * @return the view.
     * */
    public View createItemView(ViewGroup container, int position){
        // Keeps the last container seen, which updateSelection later walks. Before the first page
        // is created, it is null.
        parent = container;
        TransportItemView itemView = InjectedTransportItemView.create(context);
        itemView.bind(items.get(position), this);
        itemView.setTag(position);
        container.addView(itemView);
        return itemView;
    }

    /**
     * This performs selection of the items in the carousel.
     *
     * @param position the position of the item selected.
     * */
    public void updateSelection(int position){

        // Page position to item index, e.g. page 1 is item 3 (car). Every item is deselected
        // first, so an out-of-range position leaves none selected.
        int currentIndex = position + 2;
        StreamSupport.stream(items).forEach((item)->{
            item.setEnabled(false);
        });

        if(currentIndex > 0 && currentIndex < items.size()) {
            items.get(currentIndex).setEnabled(true);
            // Children are rebound to the item at the position they were created for, kept in
            // their tag.
            int childCount = parent.getChildCount();
            for(int i = 0; i < childCount; i++){
                TransportItemView child = (TransportItemView)parent.getChildAt(i);
                child.bind(items.get((Integer) child.getTag()), this);
            }
        }
    }

    /**
     * This event is called when an item is clicked in the carousel.
     *
     * @param item the item that was clicked.
     * */
    @Override
    public void onItemClick(CarouselItem item) {

        // Item index back to page position, e.g. item 5 (bike) is page 3. Padding items at 0, 1, 6
        // and 7 give -2, -1, 4 and 5, which are ignored.
        int index = items.indexOf(item) - 2;
        if(index >= 0 && index <= pageLimit) {
            updateSelection(index);
            carousel.setCurrentItem(index);
        }
    }

    /**
     * This returns the highest position that can be selected in the carousel.
     *
     * @return the highest position that can be selected in the carousel.
     * */
    public int getPageLimit() {
        return pageLimit;
    }

    /**
     * This returns the collection of items in the carousel.
     *
     * @return the collection of items in the carousel.
     * */
    public List<CarouselItem> getItems() {
        return items;
    }
}
