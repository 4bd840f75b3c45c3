package holi.io.bonjour.presentation.activity.alarm.sound.choice;

/**
 * One preset sound: its name, whether it is selected and its icon.
 */
public class SoundResult {

    String name;
    boolean selected;
    int iconResId;

    public SoundResult(String name, boolean selected, int iconResId) {
        this.name = name;
        this.selected = selected;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
