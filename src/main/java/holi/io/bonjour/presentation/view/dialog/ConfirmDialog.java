/*
 * A custom Dialog with a title, a message and two text buttons, built from the dialog_bonjour
 * layout. The constructor stores the texts and listeners and then calls create() itself, so the
 * views are found and filled before it returns. Builder.build() relies on that to recolor the
 * buttons right after construction and then show the dialog. Each button first dismisses the
 * dialog and then runs its listener. showDialog() is the shortcut when only a confirm listener is
 * needed.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public class ConfirmDialog extends Dialog{

    TextView titleView;
    TextView contentView;

    TextView cancelButton;
    TextView confirmButton;

    String title;
    String content;
    String cancelText;
    String confirmText;

    /**
     * Run after the dialog has been dismissed by the matching button; when cancelListener is null
     * the cancel button only dismisses.
     */
    ConfirmListener confirmListener;
    ConfirmListener cancelListener;


    public ConfirmDialog(Context context, String title, String content, String cancelText, String confirmText, ConfirmListener confirmListener, ConfirmListener cancelListener ) {
        super(context);

        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;

        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;

        // Calling create() here rather than waiting for show() makes the view fields non-null as
        // soon as the object exists.
        this.create();
    }


    @Override
    public void create(){
        super.create();
        setContentView(R.layout.dialog_bonjour);

        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        cancelButton = (TextView) findViewById(R.id.cancel);
        confirmButton = (TextView) findViewById(R.id.confirmation);

        titleView.setText(title);
        contentView.setText(content);
        // A null text keeps whatever label the layout defines for the button; an empty string
        // still replaces it.
        if(cancelText != null)cancelButton.setText(cancelText);
        if(confirmText != null)confirmButton.setText(confirmText);


        // dismiss() comes before the callback, so a listener that opens another dialog does so
        // once this one is closed.
        cancelButton.setOnClickListener(view -> {
            dismiss();
            if(cancelListener != null)cancelListener.onAction();

        });


        confirmButton.setOnClickListener(view -> {
            dismiss();
            confirmListener.onAction();
        });

    }

    /**
     * Collects texts, listener and colors, then build() creates and shows the dialog in one step.
     * The *Res setters resolve a string id through the StringResolver made in the constructor.
     */
    public static class Builder{
        String title;
        String content;
        String cancelText;
        String confirmText;

        ConfirmListener confirmListener;
        ConfirmListener cancelListener;

        Context context;

        StringResolver texts;

        /**
         * 0 means not set: build() leaves the layout's color on a button whose field is still 0.
         */
        int confirmColor;
        int cancelColor;

        public Builder(Context context){
            this.context = context;
            texts = StringResolverFactory.create(context);
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setTitleRes(int titleId){
            return this.setTitle(texts.getString(titleId));
        }

        public Builder setContent(String content){
            this.content = content;
            return this;
        }

        public Builder setContentRes(int contentId){
            return this.setContent(texts.getString(contentId));
        }

        public Builder setCancelText(String text){
            this.cancelText = text;
            return this;
        }

        public Builder setCancelTextRes(int textId){
            return this.setCancelText(texts.getString(textId));
        }


        public Builder setConfirmText(String text){
            this.confirmText = text;
            return this;
        }

        public Builder setConfirmTextRes(int textId){
            return this.setConfirmText(texts.getString(textId));
        }

        public Builder setConfirmListener(ConfirmListener confirmListener){
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setConfirmColor(int color){
            this.confirmColor = color;
            return this;
        }

        public Builder setCancelColor(int color){
            this.cancelColor = color;
            return this;
        }

        /**
         * Returns a dialog that is already showing, so callers do not call show() themselves.
         */
        public Dialog build(){
            ConfirmDialog dialog = new ConfirmDialog(context,title,content,cancelText,confirmText,confirmListener,cancelListener);

            // The button views exist here because the constructor has already run create().
            if(confirmColor != 0) dialog.confirmButton.setTextColor(confirmColor);
            if(cancelColor != 0) dialog.cancelButton.setTextColor(cancelColor);

            dialog.show();

            return dialog;
        }

    }


    public interface ConfirmListener{
        void onAction();
    }



    /**
     * Creates and shows a dialog with no cancel listener, so the cancel button only closes it; a
     * null cancelText or confirmText keeps the layout's label.
     */
    public static void showDialog(Context context, String title, String content, String cancelText, String confirmText, ConfirmListener eventListener){
        ConfirmDialog dialog = new ConfirmDialog(context,title,content,cancelText,confirmText, eventListener,null);
        dialog.show();
    }
}
