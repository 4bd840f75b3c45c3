/*
 * Feeds the sound carousel. loadItems asks itemFactory for the item list, and the pager then calls
 * instantiateItem for each position to inflate and bind a view. selectItem moves the highlight
 * between items, and taps go to the listener with their position. itemFactory and context are not
 * set here and must be filled in before items load, as SoundCarouselAdapterFactory does.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.view.component.caroussel.CarouselPagerAdapter;

import java.util.List;

import java8.util.stream.StreamSupport;

public class SoundCarouselAdapter extends CarouselPagerAdapter<SoundItem> {

    SoundItemsProvider itemFactory;

    Context context;

    OnItemSelectedListener listener;

    List<SoundItem> items;

    ViewGroup container;


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(container, position);
        return view;
    }

    /**
     * items is null until loadItems runs, so it must be called before the pager asks for the
     * count.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * POSITION_NONE marks every item as changed, so the pager rebuilds all views on each data-set
     * change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public SoundCarouselAdapter(Context context) {
        super(context);
    }

    void loadItems(ServiceModel[] services, Activity activity, String defSrvSubtitle,String srvName) {
        this.items = itemFactory.buildItems(services, activity, defSrvSubtitle, srvName);
    }

    public View createView(ViewGroup container, final int position) {
        if(this.container == null) {
            this.container = container;
        }
        // bind also stores the new view in the item, and selectItem uses it to rebind that view.
        SoundItemView inflatedView = InflatedSoundItemView.create(context);
        inflatedView.bind(items.get(position));
        inflatedView.setOnClickListener(view -> {
            onItemClicked(view, position);
        });
        container.addView(inflatedView);
        return inflatedView;
    }

    public boolean selectItem(int position) {

        if (position >= items.size()) {
            return false;
        }

        // Every item is cleared and rebound first, so afterwards only the chosen item is
        // highlighted.
        StreamSupport.stream(items).forEach(item -> {
                    item.selected = false;
                    if (item.view != null) {
                        ((SoundItemView) item.view).bind(item);
                    }
                }
        );
        SoundItem item = items.get(position);
        item.setSelected(true);
        if (item.view != null) {
            ((SoundItemView) item.view).bind(item);
        }
        return true;
    }


    public void onItemClicked(View itemView, int position) {
        // Positions 0 and 1 are the two empty padding items that SoundItemBuilder adds first, so
        // taps on them are ignored.
        if (listener != null && position > 1) {
            listener.onItemSelected(position);
        }
    }
}
