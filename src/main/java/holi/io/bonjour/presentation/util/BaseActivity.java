package holi.io.bonjour.presentation.util;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's full screens: an AppCompat activity with its support toolbar and fragments.
 */
public class BaseActivity extends AppCompatActivity {
}
