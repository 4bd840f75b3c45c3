/*
 * Shows the transport step of the profile setup: a title, an image, three progress bars, and a
 * horizontal carousel of CarouselItem choices. The pager position can't go past the adapter's page
 * limit. All view and collaborator fields are left unset here; SetupConfigTransportActivity_
 * assigns them before it calls setupViews, which configures everything and then attaches this
 * activity to the presenter. On OK, goNext reads the offset of the item tied to the current page,
 * gives it to the presenter, and asks the navigator to open the hour setup.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ValuePresenter;
import holi.io.bonjour.presentation.model.CarouselItem;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.DimensionUtils;
import holi.io.bonjour.presentation.util.RangeUtils;
import holi.io.bonjour.presentation.view.adapter.CarouselAdapter;
import holi.io.bonjour.presentation.view.component.caroussel.CarouselView;
import holi.io.bonjour.presentation.view.mvp.MarkerView;

public class SetupConfigTransportActivity extends AppCompatActivity
    implements ViewPager.OnPageChangeListener, MarkerView {

  TextView titleView;
  TextView contentTitleView;
  ImageView imageView;
  Button okButton;
  CarouselView carousel;
  RoundCornerProgressBar progressBar1;
  RoundCornerProgressBar progressBar2;
  RoundCornerProgressBar progressBar3;
  CarouselAdapter carouselAdapter;
  ValuePresenter presenter;
  StringResolver strings;
  Navigator navigator;

  void setupViews() {
    titleView.setText(strings.getString(R.string.profile_personnalisation_title));
    imageView.setImageResource(R.drawable.img_setup_transport);
    contentTitleView.setText(strings.getString(R.string.profile_transport_content_title));
    okButton.setText(strings.getString(R.string.button_ok));
    // First two steps shown as complete, third as not started.
    progressBar1.setProgress(100f);
    progressBar2.setProgress(100f);
    progressBar3.setProgress(0f);
    setPageIndex(0);
    carousel.setRatio(0f);
    // The adapter gets a reference to the carousel before it is installed as the carousel's
    // adapter.
    carouselAdapter.setCarousel(carousel);
    carousel.setAdapter(carouselAdapter);
    // With clipping off, pages can draw into the padding area. The negative 40 dp left padding
    // then shifts pages left, so the neighbouring page shows, and the 10 dp margin keeps a gap
    // between pages.
    carousel.setClipToPadding(false);
    carousel.setPadding(-DimensionUtils.dpToPx(this, 40), 0, 0, 0);
    carousel.setPageMargin(DimensionUtils.dpToPx(this, 10));
    // Passes the positions from 0 to the last adapter position, getCount() - 1, so the ratio
    // covers every page.
    carousel.setRatioIndex(RangeUtils.intRangeArray(0, carouselAdapter.getCount() - 1));
    // Registered after the adapter is set, so the limit checks below apply to every scroll and
    // selection.
    carousel.addOnPageChangeListener(this);
    // Attached last, once every view the presenter may touch is configured.
    presenter.attachView(this);
  }

  /**
   * Only written through setPageIndex, which setupViews calls with 0.
   */
  int pageIndex;

  void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  /**
   * Scrolling past getPageLimit snaps the pager back, so later positions can't be reached.
   */
  @Override public void onPageScrolled(int newIndex, float relativeOffset, int offset) {
    // Example: with a page limit of 2, dragging toward position 3 reports newIndex 3, which is
    // greater than 2, so the pager is set back to 2.
    if (newIndex > carouselAdapter.getPageLimit()) {
      carousel.setCurrentItem(carouselAdapter.getPageLimit());
    }
  }

  /**
   * Scroll state changes need no handling; only positions are checked.
   */
  @Override public void onPageScrollStateChanged(int state) {

  }

  /**
   * Clamp both the pager and the index, so the adapter never marks a position above getPageLimit
   * as selected.
   */
  @Override public void onPageSelected(int newIndex) {
    if (newIndex > carouselAdapter.getPageLimit()) {
      carousel.setCurrentItem(carouselAdapter.getPageLimit());
      newIndex = carouselAdapter.getPageLimit();
    }
    carouselAdapter.updateSelection(newIndex);
  }

  /**
   * Click manager --------------------------------------------------------------------------------
   */
  void goNext() {

    // Uses the item two places after the pager position. With the pager on 0, the offset of
    // adapter item 2 is stored. That index has to stay below getItems().size(), or get throws.
    presenter.setValue(
        ((CarouselItem) carouselAdapter.getItems().get(carousel.getCurrentItem() + 2)).getOffset());

    // Navigation happens only after the value is handed to the presenter.
    navigator.openHourSetup(this);
  }

  @Override public void finish() {
    super.finish();
    // The exit animation runs after super.finish, so it applies to this closing screen.
    ActivityTransitions.animateExit(this);
  }

  /**
   * Gives the presenter access to this screen as an Activity.
   */
  @Override public Activity getActivity2() {
    return this;
  }
}
