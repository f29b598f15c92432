/*
 * Builds a small dialog entirely in code. The Builder collects optional loading text, a message
 * and up to two labelled buttons. create() then lays out, top to bottom, a spinner with its text,
 * the message and a row of buttons, adding only the parts whose text was set. Setters can be
 * called in any order before create(), and each create() call makes a new dialog from the current
 * values.
 */
package com.dtk.lib_view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 功能描述：加载 / 确认对话框
 * <p>
 * Built with {@link Builder}: a spinner with a loading text, or a message with a positive and a
 * negative button.
 */
public class LoadingDialog extends Dialog {

    /**
     * Private so that dialogs are made only through Builder.create().
     */
    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String loadingText;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 显示加载圈及文字
         */
        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public LoadingDialog create() {
            final LoadingDialog dialog = new LoadingDialog(context);
            // 20 dp in pixels: at a density of 2.0 this is 40 px of padding on every side.
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(padding, padding, padding, padding);
            root.setBackgroundColor(Color.WHITE);

            // The loading and message parts are independent, so a dialog can show both, or
            // neither, which leaves an empty white panel.
            if (loadingText != null) {
                root.addView(new ProgressBar(context));
                root.addView(textView(loadingText));
            }
            if (message != null) {
                root.addView(textView(message));
            }
            // The button row exists only if at least one button text was set.
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // Negative is added first, so it sits to the left of positive.
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
                }
                root.addView(buttons);
            }
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Shared by the loading text and the message, so both are centered dark gray.
         */
        private TextView textView(String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.DKGRAY);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }

        /**
         * Each button passes its DialogInterface constant to the listener. With a listener given,
         * the dialog stays open until the listener dismisses it; with a null listener, a click
         * just dismisses it.
         */
        private Button button(final LoadingDialog dialog, String text,
                              final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
