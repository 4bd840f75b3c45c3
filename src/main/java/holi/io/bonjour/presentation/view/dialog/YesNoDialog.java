/*
 * A Dialog with a title, a message and two text buttons, built from the dialog_yes_no layout, plus
 * a Builder that can set both a confirm and a cancel listener. The constructor calls create()
 * itself, so the views are bound before it returns and Builder.build() can touch them before
 * showing. Each button dismisses the dialog first and then runs its listener.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public class YesNoDialog extends Dialog{

    TextView titleView;
    TextView contentView;

    TextView cancelButton;
    TextView confirmButton;

    String title;
    String content;
    String cancelText;
    String confirmText;

    ConfirmListener confirmListener;
    /**
     * May be null; the cancel button then only dismisses.
     */
    ConfirmListener cancelListener;


    public YesNoDialog(Context context, String title, String content, String cancelText, String confirmText, ConfirmListener confirmListener, ConfirmListener cancelListener ) {
        super(context);

        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;

        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;

        // Binding the views here makes the button fields usable right after construction.
        this.create();
    }


    @Override
    public void create(){
        super.create();
        setContentView(R.layout.dialog_yes_no);

        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        cancelButton = (TextView) findViewById(R.id.cancel);
        confirmButton = (TextView) findViewById(R.id.confirmation);

        titleView.setText(title);
        contentView.setText(content);
        // TextUtils.isEmpty treats both null and "" as missing, so either one keeps the layout's
        // own label.
        if(!TextUtils.isEmpty(cancelText))cancelButton.setText(cancelText);
        if(!TextUtils.isEmpty(confirmText))confirmButton.setText(confirmText);


        // Dismissing before the callback means the dialog is already closed when the listener
        // runs.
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
     * Fluent setters fill fields that build() passes to the constructor; the *Res setters resolve
     * ids with the resolver made here from the same context.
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

        int confirmColor;
        int cancelColor;

        public Builder(Context context){
            this.context = context;
            texts = StringResolverFactory.create(context);
        }

        public YesNoDialog.Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public YesNoDialog.Builder setTitleRes(int titleId){
            return this.setTitle(texts.getString(titleId));
        }

        public YesNoDialog.Builder setContent(String content){
            this.content = content;
            return this;
        }

        public YesNoDialog.Builder setContentRes(int contentId){
            return this.setContent(texts.getString(contentId));
        }

        public YesNoDialog.Builder setConfirmListener(ConfirmListener confirmListener){
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * A cancel listener lets the cancel button do more than close the dialog.
         */
        public YesNoDialog.Builder setCancelListener(ConfirmListener cancelListener){
            this.cancelListener = cancelListener;
            return this;
        }


        /**
         * Creates and shows the dialog, returning it already visible.
         */
        public Dialog build(){
            YesNoDialog dialog = new YesNoDialog(context,title,content,cancelText,confirmText,confirmListener,cancelListener);

            if(confirmColor != 0) dialog.confirmButton.setTextColor(confirmColor);
            if(cancelColor != 0) dialog.cancelButton.setTextColor(cancelColor);

            dialog.show();

            return dialog;
        }

    }


    public interface ConfirmListener{
        void onAction();
    }


}
