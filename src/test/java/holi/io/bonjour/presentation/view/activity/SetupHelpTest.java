/*
 * Tests the set-up's help: the help list, opened from the success step, shows sixteen entries with
 * the first help title on top and closes on its cross. The scan step's need-help link opens the
 * how-to page with an ACTION_VIEW intent.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;

import org.junit.Test;

/** The set-up's questions and answers, and the how-to page in the browser. */
public class SetupHelpTest extends StandInTest {

    @Test
    public void helpListsTheSixteenQuestionsAndCloses() {
        Activity step = open(SetupSuccessActivity_.class);
        click(step, R.id.help);
        Activity help = next(step, SetupHelpActivity_.class);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 720x20000 pixels, tall enough for all
        // sixteen rows to be bound. Otherwise getChildCount would count only the rows that fit on
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(16, list.getChildCount());
        assertEquals(context.getString(R.string.needhelp_setup_title_1),
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        click(help, R.id.cross);
        assertTrue(help.isFinishing());
    }

    @Test
    public void howToOpensTheBrowser() {
        Activity scan = open(SetupBonjourActivity_.class);
        click(scan, R.id.need_help);
        Intent browser = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app.vendor.example/howto/", browser.getDataString());
    }
}
