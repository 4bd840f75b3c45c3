/*
 * Contract to set and read a single text value on the screen.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface TextInputView extends ActivityView {

    void setText(String text);

    String getText();
}
