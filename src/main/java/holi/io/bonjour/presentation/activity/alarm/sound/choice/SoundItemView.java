/*
 * Row view for one sound. The binder subclass fills in the child views; bind then switches between
 * the icon and the progress indicator and sets the title.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import holi.io.bonjour.presentation.view.component.CircularProgressView;

public class SoundItemView extends RelativeLayout {

    TextView titleView;

    ImageView iconView;

    CircularProgressView progressView;

    SelectListener listener;
    SoundResult sound;

    public SoundItemView(Context context) {
        super(context);
    }

    public void bind(SoundResult sound, boolean selected)
    {
        this.sound = sound;
        // The progress indicator and the icon swap: selected shows the icon and hides the
        // progress, and unselected does the reverse.
        progressView.setVisibility(selected ? INVISIBLE : VISIBLE);
        iconView.setVisibility(selected ? VISIBLE : INVISIBLE);
        titleView.setText(sound.getName());

        // The drawable is loaded only when the icon is shown, so unselected rows keep their
        // earlier image.
        if (selected) {
            iconView.setImageDrawable(getResources().getDrawable(sound.getIconResId()));
        }
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }
}
