/*
 * Base pager adapter for the carousel. Each page is a View added to the container, is matched to
 * its key object by reference equality and is removed from the container on destroy. It reports
 * zero pages, so a subclass has to override getCount before any page appears.
 */
package holi.io.bonjour.presentation.view.component.caroussel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class CarouselPagerAdapter<T> extends PagerAdapter {

    protected Context context;

    public CarouselPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes a fifth of the pager width, so five pages are visible side by side.
        return 0.2f;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
