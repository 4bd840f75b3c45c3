/*
 * Contract setting three toggles at once: often, sometimes and rarely.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface SwitchView extends ActivityView {

    void setToggles(boolean oftenChecked, boolean sometimesChecked, boolean rarelyChecked);
}
