/*
 * Settings contract for six fixed toggle slots, each with a string value getter and a checked
 * setter, plus setAll, setEntry, and save and reset actions.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface SettingsToggleView extends ActivityView {

    void setEntry(String entry, String key);

    void setAll(boolean check);

    String getFirstValue();
    void setFirst(boolean check);

    String getSecondValue();
    void setSecond(boolean check);

    String getThirdValue();
    void setThird(boolean check);

    String getFourthValue();
    void setFourth(boolean check);

    String getFifthValue();
    void setFifth(boolean check);

    String getSixthValue();
    void setSixth(boolean check);

    void onSaveSettings();

    void onResetSettings();
}
