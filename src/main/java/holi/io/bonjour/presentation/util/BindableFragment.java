package holi.io.bonjour.presentation.util;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments whose views and collaborators are bound by a generated-style subclass.
 */
public class BindableFragment extends Fragment {
}
