/*
 * Row view for a folder item: bindFolder shows the folder's title and a fixed folder image. name
 * and img must already be bound, which RadioFolderViewBuilder does before returning the view.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import holi.io.bonjour.R;

public class RadioFolderView extends RelativeLayout {

    TextView name;

    ImageView img;

    RadioFolderItem folder;

    public RadioFolderView(Context context) {
        super(context);
    }

    void bindFolder(RadioFolderItem folder) {
        this.folder = folder;
        name.setText(folder.getTitle());
        img.setImageResource(R.drawable.img_connection_folder);
    }
}
