/*
 * Station row item. selected is the on-screen default flag set by markDefault. priority starts at
 * 1 and is set to 2, 4 or 3 by the row when an update starts, succeeds or fails.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

@SuppressWarnings("unused")
public class RadioStationItem extends RadioItem {

    boolean selected;
    int priority = 1;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
