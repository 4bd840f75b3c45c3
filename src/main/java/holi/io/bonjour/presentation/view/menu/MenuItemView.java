/*
 * Menu row whose bind shows the title and picks the selected or normal text color and the active
 * or inactive icon. titleView, iconView and both colors must be filled, as MenuItemViewImpl does,
 * before bind.
 */
package holi.io.bonjour.presentation.view.menu;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MenuItemView extends RelativeLayout {

    TextView titleView;
    ImageView iconView;

    int selectedColor;
    int normalColor;

    public MenuItemView(Context context) {

        super(context);
    }

    public void bind(MenuItem2 item) {

        Resources resources = getResources();

        titleView.setText(item.getTitle());
        titleView.setTextColor((item.isSelected()) ? selectedColor : normalColor);

        iconView.setImageDrawable(resources.getDrawable((item.isSelected()) ? item.getIconActive() : item.getIconInactive()));
    }
}
