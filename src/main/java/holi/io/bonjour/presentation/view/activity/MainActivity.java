/*
 * Main screen with a side drawer menu that swaps fragments into one container and adjusts the
 * toolbar to match. Menu clicks go through onMenuItemSelected to showScreen, which maps a position
 * to a fragment, title, toolbar icon and toggle icon and records it in selectedMenu; setUp, back
 * handling and the help entry reuse that path. The last fragment shown is kept so that activity
 * results and view intents can be handed to it. The toolbar option asks the fragment in the
 * container to refresh if it is Refreshable. The fields must be filled, and setUp called, once the
 * layout exists.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.activity.connection.ConnectionFragment;
import holi.io.bonjour.presentation.activity.connection.ConnectionFragmentImpl;
import holi.io.bonjour.presentation.dialog.DashboardDialogActivity_;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.receiver.ReceiverGroup;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.BaseActivity;
import holi.io.bonjour.presentation.view.fragment.BiometryFragment;
import holi.io.bonjour.presentation.view.fragment.BonjourFragment;
import holi.io.bonjour.presentation.view.fragment.DashboardFragment;
import holi.io.bonjour.presentation.view.fragment.DashboardFragment2;
import holi.io.bonjour.presentation.view.fragment.HelpFragment;
import holi.io.bonjour.presentation.view.fragment.ProfileFragment;
import holi.io.bonjour.presentation.view.fragment.SpeechFragment;
import holi.io.bonjour.presentation.view.menu.MenuAdapter;
import holi.io.bonjour.presentation.view.menu.MenuItem2;

public class MainActivity
        extends BaseActivity {

    /**
     * Fragments implement this to be reloaded by refreshCurrentFragment when the toolbar option is
     * tapped.
     */
    public interface Refreshable {
        void refresh();
    }

    /**
     * Menu position highlighted at the end of setUp.
     */
    private static final int[] defaultMenuSelection = new int[]{0};

    SetupPrefs storage;

    Toolbar toolbar;
    ListView menu;
    DrawerLayout drawer;
    ImageView toolbarOption, logo, toggle;
    TextView title;

    int primaryColor;

    StringResolver strings;
    MenuAdapter menuAdapter;
    RestManager restManager;
    ReceiverGroup receiver;
    AppNavigator eventManager;

    Fragment currentFragment;
    /**
     * Starting at -1 matches no screen, so the first showScreen(0) in setUp is not skipped.
     */
    int selectedMenu = -1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
        // Turns off all receivers and clears the stored wifi-change flag each time the screen
        // returns to the front.
        receiver.setAllListening(false);
        storage.edit().changeWifi().put(false).apply();
    }

    /**
     * Shows the dashboard screen, installs the toolbar and menu, opens the dashboard dialog when
     * the stored popup flag is set, then highlights position 0.
     */
    void setUp() {
        showScreen(0);
        setSupportActionBar(toolbar);
        menu.setAdapter(menuAdapter);

        if (storage.showPopup().get()) {
            Intent intent = new Intent(this, DashboardDialogActivity_.class);
            startActivity(intent);
        }

        menuAdapter.selectPosition(defaultMenuSelection[0]);
    }

    /**
     * The clicked item's index in the adapter is used as the screen id, so the menu order must
     * match the cases in showScreen.
     */
    void onMenuItemSelected(MenuItem2 item) {
        menuAdapter.selectItem(item);
        closeDrawer();
        showScreen(menuAdapter.indexOfItem(item));
    }

    /**
     * Choosing the screen already shown only reassigns selectedMenu. Ids outside 0 to 7 show
     * nothing but are still stored, so a later call with that same id is skipped too.
     */
    private void showScreen(int screenId) {
        if (selectedMenu != screenId) {
            switch (screenId) {
                case 0:
                    showFragment(new DashboardFragment2());
                    setToolbarIcon(R.drawable.exemple);
                    setTitleText(0);
                    setToggleIcon(R.drawable.img_menu_inactive);
                    break;

                case 1:
                    showFragment(new ProfileFragment());
                    setToolbarIcon(R.drawable.sign_out);
                    setTitleText(R.string.profile_title);
                    setToggleIcon(R.drawable.img_menu_inactive);
                    break;

                case 2:
                    showFragment(new ConnectionFragmentImpl());
                    setToolbarIcon(0);
                    setTitleText(R.string.connection_title);
                    setToggleIcon(R.drawable.img_menu_inactive);
                    break;

                case 3:
                    showFragment(new BonjourFragment());
                    setToolbarIcon(0);
                    setTitleText(R.string.bonjourmenu_title);
                    setToggleIcon(R.drawable.img_menu_inactive);
                    break;

                // Screens 4 to 6 keep whatever toggle icon was set before.
                case 4:
                    showFragment(new BiometryFragment());
                    setToolbarIcon(0);
                    setTitleText(R.string.menu_biometry);
                    break;

                case 5:
                    showFragment(new SpeechFragment());
                    setToolbarIcon(0);
                    setTitleText(R.string.speech_title);
                    break;

                case 6:
                    Fragment help = new HelpFragment();
                    showFragment(help);
                    setToolbarIcon(0);
                    setTitleText(R.string.userguide_title);
                    break;

                case 7:
                    // opens help elsewhere and keeps the previous menu selection
                    eventManager.openHelp(this);
                    // Example: from screen 2, picking 7 opens help, selectedMenu stays 2, and the
                    // menu highlight moves back to 2.
                    screenId = selectedMenu;
                    menuAdapter.selectPosition(selectedMenu);
                    break;

                default:
                    break;
            }
        }

        selectedMenu = screenId;
    }

    void closeDrawer() {
        drawer.closeDrawers();
    }

    void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Replaces whatever is in the container and remembers the new fragment for onActivityResult
     * and onNewIntent. Because commit is asynchronous, the container can briefly still hold the
     * old fragment.
     */
    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.fragment, fragment);
        trans.commit();
    }

    /**
     * Looks in the container rather than at currentFragment. A fragment that is not Refreshable is
     * left alone.
     */
    void refreshCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment);
        if (fragment != null && fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    void setToolbarIcon(int drawableId) {
        setToolbarIconWithTint(drawableId, 0);
    }

    /**
     * A drawable id of 0 hides the option but keeps its space, because INVISIBLE views are still
     * laid out.
     */
    void setToolbarIconWithTint(int drawableId, int tint) {
        toolbarOption.setVisibility(drawableId != 0 ? View.VISIBLE : View.INVISIBLE);
        if (drawableId != 0) {
            toolbarOption.setImageResource(drawableId);
            toolbarOption.setColorFilter(tint);
        }
    }

    /**
     * A text id of 0 swaps the title for the logo and leaves the old title text in place.
     */
    void setTitleText(final int textId) {
        if (textId != 0) {
            title.setText(strings.getString(textId));
        }

        title.setVisibility(textId != 0 ? View.VISIBLE : View.GONE);
        logo.setVisibility(textId != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Results are forwarded to the last fragment passed to showFragment, not to whatever the
     * container holds.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back from any screen whose fragment is not a DashboardFragment returns to screen 0 and
     * highlights it. With a DashboardFragment or an empty container, the normal back handling
     * runs.
     */
    @Override public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment);
        if (fragment != null && !(fragment instanceof DashboardFragment)) {
            showScreen(0);
            menuAdapter.selectPosition(0);
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void setToggleIcon(int toggleIconId) {
        toggle.setImageDrawable(getResources().getDrawable(toggleIconId));
    }

    /**
     * Only view intents whose data string starts with the prefix reach the connection fragment,
     * and only while it is the current fragment; the full URI string is passed on.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri data = intent.getData();
            String path = data.toString();
            if (path.startsWith("bonjour-open") && currentFragment instanceof ConnectionFragment) {
                ((ConnectionFragment)currentFragment).disconnectService(path);
            }
        }
    }
}
