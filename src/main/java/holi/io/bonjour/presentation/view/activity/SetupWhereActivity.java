/*
 * Shows the "where" setup step: populate fills the title, image and three progress bars,
 * openRegister moves on to the register step with a transition, and finishing also applies a close
 * transition.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverImpl;
import holi.io.bonjour.presentation.util.ActivityTransitions;

public class SetupWhereActivity extends AppCompatActivity {

    TextView title;
    ImageView image;
    View layoutProgress;
    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    StringResolverImpl stringResolver;

    /**
     * Needs every view field and stringResolver assigned beforehand; nothing in this class assigns
     * them.
     */
    void populate() {
        title.setText(stringResolver.getString(R.string.where_title));
        image.setImageResource(R.drawable.img_setup_where);
        layoutProgress.setVisibility(View.VISIBLE);
        progress1.setProgress(30);
        progress2.setProgress(0);
        progress3.setProgress(0);
    }

    void openRegister() {
        ActivityTransitions.startWithTransition(this, SetupRegisterActivity_.class);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.applyCloseTransition(this);
    }

    /**
     * Targets SetupWhereActivity_ rather than this class because only the subclass assigns the
     * view fields and resolver and calls populate().
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetupWhereActivity_.class));
    }
}
