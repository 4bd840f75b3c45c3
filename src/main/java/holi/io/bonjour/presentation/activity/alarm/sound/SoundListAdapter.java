/*
 * Abstract BaseAdapter that adds no members of its own.
 */
package holi.io.bonjour.presentation.activity.alarm.sound;

import android.widget.BaseAdapter;

public abstract class SoundListAdapter extends BaseAdapter {

}
