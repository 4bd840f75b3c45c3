/*
 * An edit field for a four-character code. It keeps the entered characters in codes and rewrites
 * its text as those characters followed by '-' padding, such as "73--". A TextWatcher compares
 * each edit with codes to add or drop one character, then updateText writes the padded text back.
 * That write fires the watcher again, which finds no length change and stops. The cursor is held
 * at codes.size() by the click listener, onSelectionChanged and updateText, so typing and
 * backspace act at the end of the code.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class HEditCodeTextView extends AppCompatEditText {

    public interface ValidationListener {
        void onCodeEntered(String code);
    }

    public interface OnAvailableListener {
        void onAvailabilityChanged(boolean available);
    }

    BonjourApplication application;

    /**
     * One single-character string per entered character, at most four. The shown text is always
     * rebuilt from this list, never read back as the code.
     */
    List<String> codes = new ArrayList<>();

    int digitCount = 0;

    ValidationListener validationListener;
    OnAvailableListener availableListener;

    public void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    public void setOnAvailableListener(OnAvailableListener availableListener) {
        this.availableListener = availableListener;
    }

    /**
     * Skips initAttributes, so this view gets no TextWatcher, click listener or action mode
     * callback, and codes stays empty.
     */
    public HEditCodeTextView(Context context) {
        super(context);
    }

    public HEditCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public HEditCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setClickable(false);

        int[] attrsArray = new int[]{
                android.R.attr.text,
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        int textId = ta.getResourceId(0, 0);

        TypedArray ta_holi = context.obtainStyledAttributes(attrs, R.styleable.HText);
        int fontIndex = ta_holi.getInteger(0, -1);
        if (fontIndex != -1) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FontUtils.fontPath(fontIndex));
            setTypeface(typeface);
        }

        ta.recycle();
        ta_holi.recycle();

        // A tap anywhere puts the cursor right after the entered characters, before the padding.
        setOnClickListener(view -> {
            setSelection(codes.size());
        });

        // Returning false from onCreateActionMode stops the selection action mode, so no cut, copy
        // or paste bar appears.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("PASS", "PASS length: " + s.length());
                String passwd = s.toString();


                // Padding dashes are stripped so only entered characters are counted. A '-' the
                // user types is stripped too and never stored.
                String code = passwd.replace("-", "");

                int size = code.length();
                // Fewer characters than codes means the last entry is dropped, whichever character
                // went. With "12--" and the cursor at 2, backspace leaves "1--": code "1" has
                // length 1 < 2, so codes becomes [1] and the text "1---".
                if (size < codes.size()) {
                    if (!codes.isEmpty()) {

                        codes.remove(codes.size() - 1);

                        if (availableListener != null) {
                            availableListener.onAvailabilityChanged(false);
                        }
                    }

                    updateText();
                } else if (size > codes.size()) {
                    if (passwd.length() > 0) {
                        // With four entries nothing is stored, and updateText below rewrites
                        // "12345" back to "1234".
                        if (codes.size() < 4) {
                            // Only the last character of the stripped text is taken, so a paste of
                            // several characters adds one. Typing 3 into "12--" at the cursor
                            // gives "123--" and code "123", so "3" is added and the text becomes
                            // "123-".
                            String c = "" + code.charAt(code.length() - 1);
                            codes.add(c);

                            // Availability turns true only on the step that fills the fourth
                            // place, and false on each removal.
                            if (codes.size() == 4) {
                                if (availableListener != null) {
                                    availableListener.onAvailabilityChanged(true);
                                }
                            }
                        }
                    }
                    updateText();
                }
            }
        });
    }

    void updateText() {
        String text = "";
        if (codes.isEmpty()) {
            text = "";
        } else {
            // Concatenates the entries in order, so [7, 3] gives "73". The empty check avoids
            // calling get on an empty reduction, which would throw.
            text = StreamSupport.stream(codes).reduce((c, c2) -> c + c2).get();
        }

        // Pads to four characters, so [7, 3] becomes "73--" and an empty list becomes "----".
        for (int i = codes.size(); i < 4; ++i) {
            text += "-";
        }

        setText(text);
        setSelection(codes.size());
    }

    /**
     * Enter (on release) reports the current code, which may be shorter than 4 or empty, and the
     * key event still goes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (validationListener != null) {
                // The reported code is unpadded, for example "73" for two entries.
                String _code = codes.isEmpty() ? "" : StreamSupport.stream(codes).reduce((c, c2) -> c + c2).get();
                validationListener.onCodeEntered(_code);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // codes is null while the superclass constructor runs, since field initializers run only
        // after it returns, and this check skips any selection callback made then. Afterwards any
        // selection, including a dragged range, collapses to a cursor at codes.size().
        if (codes != null) {
            setSelection(codes.size());
        }
    }

    public String getCode() {
        String code = "";
        if (codes != null && !codes.isEmpty()) {
            // Same concatenation as updateText without padding. Returns "" when nothing has been
            // entered.
            code = StreamSupport.stream(codes).reduce((c1, c2) -> c1 + c2).get();
        }
        return code;
    }
}
