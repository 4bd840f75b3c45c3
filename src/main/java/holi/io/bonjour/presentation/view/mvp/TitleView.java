package holi.io.bonjour.presentation.view.mvp;

/**
 * Contract that only adds a title on top of the hosting activity.
 */
public interface TitleView extends ActivityView {

    String getTitle();
}
