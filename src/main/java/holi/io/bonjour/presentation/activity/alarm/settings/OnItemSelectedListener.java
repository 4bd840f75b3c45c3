package holi.io.bonjour.presentation.activity.alarm.settings;

/**
 * Receiver for carousel clicks. The adapter only forwards positions above 1.
 */
public interface OnItemSelectedListener {
    /**
     * Called when an item of the carousel is clicked.
     *
     * @param itemPosition the selected item position in the carousel
     */
    void onItemSelected(int itemPosition);
}
