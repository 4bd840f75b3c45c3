/*
 * A spinner that lets the user tick several entries of a string list in a dialog and shows the
 * ticked entries, joined with commas, as its single displayed entry. setItems must run first: it
 * creates the working selection array and its saved copy, and ticks the first entry. A tap opens a
 * multi-choice AlertDialog that edits the working array as the user ticks. OK copies the working
 * array into the saved copy and tells the listener; Cancel or dismissal copies the saved copy back
 * and restores the earlier text. onDraw adds an arrow bitmap and a bottom rule over the normal
 * spinner drawing.
 */
package holi.io.bonjour.presentation.view.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.DimensionUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own multi-choice listener, so each tick in the dialog arrives in onClick.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    /**
     * Receives the committed selection after OK, first as indices and then as item strings, both
     * in item order.
     */
    public interface SelectionListener {

        void onIndicesSelected(List<Integer> indecies);
        void onStringsSelected(List<String> strings);
    }

    /**
     * mItems and mSelection run in parallel: mSelection[i] says whether mItems[i] is ticked now,
     * including ticks not yet confirmed in the dialog.
     */
    String[] mItems = null;
    boolean[] mSelection = null;
    /**
     * mSaveSelection holds the last confirmed selection, which Cancel restores; mSavedText is the
     * display text captured when the dialog opens.
     */
    boolean[] mSaveSelection = null;
    String mSavedText = null;

    /**
     * After setItems this holds one entry, the text the spinner shows; each selection change
     * clears it and adds the new joined string.
     */
    ArrayAdapter<String> mProxyAdapter;

    private SelectionListener mSelectionListener;

    public MultiSelectionSpinner(Context context) {
        super(context);

        mProxyAdapter = new ArrayAdapter<String>(context,
                R.layout.item_spinner_black);

        // Inset of the arrow from the right edge, read once here and used by onDraw.
        mArrowPadding = getResources().getDimensionPixelSize(R.dimen.right_left_spinner_padding);

        // Goes through super because this class's own setAdapter throws.
        super.setAdapter(mProxyAdapter);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        mProxyAdapter = new ArrayAdapter<String>(context,
                R.layout.item_spinner_black);
        mArrowPadding = getResources().getDimensionPixelSize(R.dimen.right_left_spinner_padding);
        super.setAdapter(mProxyAdapter);
    }

    public void setListener(SelectionListener listener) {
        mSelectionListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the tapped row's index in mItems; the display text updates at once, before OK
        // or Cancel is pressed.
        if (mSelection != null && which < mSelection.length) {
            mSelection[which] = isChecked;

            mProxyAdapter.clear();
            mProxyAdapter.add(joinSelectedItems());
        } else
            throw new IllegalArgumentException(
                    "Argument 'which' is out of bounds.");
    }

    @Override
    public boolean performClick() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        StringResolver r = StringResolverFactory.getInstance(getContext());
        builder.setTitle(r.getString(R.string.profile_alert_day_title));
        // mSelection is passed as the dialog's checked state, so the rows open showing the current
        // working selection.
        builder.setMultiChoiceItems(mItems, mSelection, this);

        // Captured before the dialog opens so Cancel can put the old text back; for example, Mon
        // and Wed ticked give "Mon, Wed".
        mSavedText = getSelectedItemsAsString();
        builder.setPositiveButton(r.getString(R.string.button_ok), (dialog, id) -> {

            // Makes the working ticks the new baseline that later cancels return to.
            System.arraycopy(mSelection, 0, mSaveSelection, 0, mSelection.length);
            if(mSelectionListener != null) {
                mSelectionListener.onIndicesSelected(getSelectedIndices());
                mSelectionListener.onStringsSelected(getSelectedStrings());
            }
        });

        builder.setNegativeButton(r.getString(R.string.button_cancel), (dialog, id) -> {
            mProxyAdapter.clear();
            mProxyAdapter.add(mSavedText);
            // Rolls back ticks made during this dialog session to the last confirmed selection.
            System.arraycopy(mSaveSelection, 0, mSelection, 0, mSaveSelection.length);

        });
        // Back press or a tap outside the dialog takes this path, which rolls back the same way as
        // Cancel.
        builder.setOnCancelListener(dialog -> {
            mProxyAdapter.clear();
            mProxyAdapter.add(mSavedText);
            System.arraycopy(mSaveSelection, 0, mSelection, 0, mSaveSelection.length);
        });

        builder.show();

        // Returning true without calling super keeps the standard spinner popup from opening.
        return true;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Blocked so the single-entry proxy adapter cannot be replaced.
        throw new RuntimeException(
                "setAdapter is not supported by MultiSelectSpinner.");
    }

    /**
     * items must be non-empty, since index 0 is read; the first item starts ticked in both arrays
     * and is shown alone.
     */
    public void setItems(String[] items) {
        mItems = items;
        mSelection = new boolean[mItems.length];
        mSaveSelection = new boolean[mItems.length];
        mProxyAdapter.clear();
        mProxyAdapter.add(mItems[0]);
        Arrays.fill(mSelection, false);
        mSelection[0] = true;
        mSaveSelection[0] = true;
    }

    /**
     * Same as the array overload, after copying the list into mItems.
     */
    public void setItems(List<String> items) {
        mItems = items.toArray(new String[items.size()]);
        mSelection = new boolean[mItems.length];
        mSaveSelection = new boolean[mItems.length];
        mProxyAdapter.clear();
        mProxyAdapter.add(mItems[0]);
        Arrays.fill(mSelection, false);
        mSelection[0] = true;
        mSaveSelection[0] = true;
    }

    /**
     * Ticks each item equal to one of the given strings and clears the rest, in both arrays;
     * strings not in mItems are ignored. setItems must have run first.
     */
    public void setSelection(String[] selection) {

        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
            mSaveSelection[i] = false;
        }
        for (String sel : selection) {
            for (int j = 0; j < mItems.length; ++j) {
                if (mItems[j].equals(sel)) {
                    mSelection[j] = true;
                    mSaveSelection[j] = true;
                }
            }
        }

        mProxyAdapter.clear();
        mProxyAdapter.add(joinSelectedItems());
    }

    public void setSelection(List<String> selection) {
        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
            mSaveSelection[i] = false;
        }
        for (String sel : selection) {
            for (int j = 0; j < mItems.length; ++j) {
                if (mItems[j].equals(sel)) {
                    mSelection[j] = true;
                    mSaveSelection[j] = true;
                }
            }
        }
        mProxyAdapter.clear();
        mProxyAdapter.add(joinSelectedItems());
    }

    /**
     * Ticks only index, which must lie in 0 to length minus 1, and replaces the display text.
     */
    @Override
    public void setSelection(int index) {

        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
            mSaveSelection[i] = false;
        }
        if (index >= 0 && index < mSelection.length) {
            mSelection[index] = true;
            mSaveSelection[index] = true;
        } else {
            throw new IllegalArgumentException("Index " + index
                    + " is out of bounds.");
        }
        mProxyAdapter.clear();
        mProxyAdapter.add(joinSelectedItems());
    }

    /**
     * Ticks each listed index in both arrays; listing an index twice has no extra effect.
     */
    public void setSelection(int[] selectedIndicies) {
        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
            mSaveSelection[i] = false;
        }
        for (int index : selectedIndicies) {
            if (index >= 0 && index < mSelection.length) {
                mSelection[index] = true;
                mSaveSelection[index] = true;
            } else {
                throw new IllegalArgumentException("Index " + index
                        + " is out of bounds.");
            }
        }

        mProxyAdapter.clear();
        mProxyAdapter.add(joinSelectedItems());
    }

    /**
     * Reads the working selection, so it includes ticks not yet confirmed with OK.
     */
    public List<String> getSelectedStrings() {
        List<String> selection = new LinkedList<>();
        for (int i = 0; i < mItems.length; ++i) {
            if (mSelection[i]) {
                selection.add(mItems[i]);
            }
        }
        return selection;
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> selection = new LinkedList<>();
        for (int i = 0; i < mItems.length; ++i) {
            if (mSelection[i]) {
                selection.add(i);
            }
        }
        return selection;
    }

    /**
     * Joins ticked items in item order with ", "; for example, items Mon, Tue, Wed with Tue and
     * Wed ticked give "Tue, Wed", and none ticked gives an empty string.
     */
    private String joinSelectedItems() {

        StringBuilder buffer = new StringBuilder();
        boolean firstAppended = false;
        for (int i = 0; i < mItems.length; ++i) {
            if (mSelection[i]) {
                if (firstAppended)
                    buffer.append(", ");
                firstAppended = true;
                buffer.append(mItems[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * Uses the same joining rule as joinSelectedItems, exposed publicly.
     */
    public String getSelectedItemsAsString() {

        StringBuilder buffer = new StringBuilder();
        boolean firstAppended = false;
        for (int i = 0; i < mItems.length; ++i) {
            if (mSelection[i]) {
                if (firstAppended)
                    buffer.append(", ");
                firstAppended = true;
                buffer.append(mItems[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * Decoded on the first draw and reused afterwards.
     */
    Bitmap mArrowBitmap;
    int mArrowPadding;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mArrowBitmap == null) {
            mArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_copy_4);
        }

        int lineHeight = DimensionUtils.dpToPx(getContext(), 1f);

        Paint lp = new Paint();
        lp.setColor(Color.BLACK);
        // For example, width 300 and padding 40 put the arrow's left edge at x 260.
        int arrowX = getWidth() - mArrowPadding;                    // stick it just inside the right edge
        // The arrow's bottom sits 10dp above the view's bottom edge.
        int arrowY = getHeight() - mArrowBitmap.getHeight() - DimensionUtils.dpToPx(getContext(), 10f);
        canvas.drawBitmap(mArrowBitmap, arrowX, arrowY, null);
        // A 1dp black rule across the full width at the bottom, drawn after the arrow.
        canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), lp);
    }
}
