/*
 * Holds one carousel entry: its icon, title, sound or service action, selection and progress
 * state, plus the view last bound to it.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.support.annotation.DrawableRes;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.view.View;

import holi.io.bonjour.presentation.connection.ConnectionStrategy;

public class SoundItem {

    int titleRes;
    /**
     * Set by SoundItemView.bind to the view currently showing this item; null until the item is
     * bound.
     */
    View view;

    String subtitle;

    String name = "";

    int iconRes;

    /**
     * False by default, so the no-argument constructor gives an invisible, empty padding item.
     */
    boolean visible = false;

    boolean selected;

    boolean enabled;

    /**
     * Only the first constructor sets rawRes and only the second sets action, so an item built by
     * either carries one or the other.
     */
    int rawRes;

    ConnectionStrategy action;

    int order;

    /**
     * Passed to the icon on every bind, so the value survives a rebind.
     */
    int progress = 0;

    public SoundItem() {

    }


    public SoundItem(String name, @DrawableRes int iconRes, boolean visible, @StringRes int titleRes, boolean enabled, @RawRes int rawRes, int order) {
        this.name = name;
        this.iconRes = iconRes;
        this.visible = visible;
        this.titleRes = titleRes;
        this.enabled = enabled;
        this.rawRes = rawRes;
        this.order = order;
    }

    public SoundItem(String name, @DrawableRes int iconRes, boolean visible, @StringRes int titleRes, boolean enabled, ConnectionStrategy action, int order) {
        this.name = name;
        this.iconRes = iconRes;
        this.visible = visible;
        this.titleRes = titleRes;
        this.enabled = enabled;
        this.action = action;
        this.order = order;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ConnectionStrategy getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
