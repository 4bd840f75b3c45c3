/*
 * Shows one SoundItem as an icon tinted by its selection state and carrying a progress value.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.content.Context;
import android.widget.RelativeLayout;

import holi.io.bonjour.presentation.view.component.ImageProgressView;

public class SoundItemView extends RelativeLayout {

    ImageProgressView icon;

    int selectedColor;

    int normalColor;

    public SoundItemView(Context context) {
        super(context);
    }

    /**
     * Hidden items skip the image and tint, but progress is applied either way; icon must already
     * be set, as InflatedSoundItemView.create ensures.
     */
    public void bind(SoundItem item) {
        item.view = this;
        icon.setVisibility(item.visible ? VISIBLE : INVISIBLE);
        if(item.visible) {
            icon.setImageResource(item.iconRes);
            icon.setColorFilter(item.selected ? selectedColor: normalColor);
        }
        icon.setProgress(item.progress);
    }

    void setProgress(int progress) {
        icon.setProgress(progress);
    }
}
