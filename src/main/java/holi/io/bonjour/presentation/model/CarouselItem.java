/*
 * Holds a count, limit and offset fixed by the constructor, plus an enabled flag that setEnabled
 * can change later.
 */
package holi.io.bonjour.presentation.model;

public class CarouselItem {

    int count;
    int limit;
    boolean enabled;
    int offset;

    /**
     * Leaves count, limit and offset at 0, with enabled false.
     */
    public CarouselItem() {
        this.enabled = false;
    }

    /**
     * Stores the arguments as given; nothing checks how count, limit and offset relate.
     */
    public CarouselItem(final int count,
                        final int limit,
                        final boolean enabled,
                        int offset) {

        this.count = count;
        this.limit = limit;
        this.offset = offset;
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public int getOffset() {
        return offset;
    }
}
