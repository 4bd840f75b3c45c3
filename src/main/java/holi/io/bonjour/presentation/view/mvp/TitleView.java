package holi.io.bonjour.presentation.view.mvp;

/**
 * Contract that only adds the entered address on top of the hosting activity.
 */
public interface TitleView extends ActivityView {

    String getAddress();
}
