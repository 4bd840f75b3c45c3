/*
 * Holds one menu entry: inactive and active drawable resource ids, a title, and a mutable selected
 * flag that BaseMenuAdapter sets and MenuItemView reads to choose color and icon.
 */
package holi.io.bonjour.presentation.view.menu;

public class MenuItem2 {

    private int iconInactive;
    private int iconActive;
    private String title;

    private boolean selected;

    public MenuItem2() {

    }

    public MenuItem2(int iconInactive, int iconActive, String title, boolean selected) {

        this.iconInactive = iconInactive;
        this.iconActive = iconActive;
        this.title = title;
        this.selected = selected;
    }

    public MenuItem2(int iconInactive, int iconActive, String title) {

        // The three-argument form starts unselected; Boolean.FALSE is unboxed to false.
        this(iconInactive, iconActive, title, Boolean.FALSE);
    }

    public int getIconInactive() {

        return iconInactive;
    }

    public String getTitle() {

        return title;
    }

    public boolean isSelected() {

        return selected;
    }

    public void setSelected(boolean selected) {

        this.selected = selected;
    }

    public int getIconActive() {

        return iconActive;
    }
}
