/*
 * Builds the update prompt in code from values set on the instance. The setters store the text,
 * the force flag and three click listeners, and onCreateView reads them once to lay out a title,
 * the text and the buttons, so they must be set before the dialog is shown. The buttons only call
 * their listeners and never dismiss the dialog themselves, so the listeners own closing it.
 */
package com.dtk.lib_view.dialog.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功能描述：版本更新提醒弹框
 * <p>
 * Shows the update text with "update", "cancel" and "ignore" buttons; a forced update shows only
 * "update" and cannot be cancelled; a cancel by the back key does what "cancel" does.
 */
public class AppUpdateRemindDialogFragment extends DialogFragment {

    private CharSequence content;
    private boolean forceUpdate;
    private View.OnClickListener updateClickListener;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener ignoreClickListener;

    public static AppUpdateRemindDialogFragment newInstance() {
        return new AppUpdateRemindDialogFragment();
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    /**
     * Also turns cancellation off when forced, so the back key and touches outside cannot close
     * the dialog and onCancel is never reached.
     */
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        setCancelable(!forceUpdate);
    }

    public void setOnUpdateClickListener(View.OnClickListener listener) {
        this.updateClickListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setOnIgnoreClickListener(View.OnClickListener listener) {
        this.ignoreClickListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelClickListener != null) {
            cancelClickListener.onClick(getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 20 dp in pixels, e.g. 60 px at a density of 3.0.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(inflater.getContext());
        title.setText("发现新版本");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView contentView = new TextView(inflater.getContext());
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        root.addView(contentView);

        root.addView(button(inflater, "立即更新", updateClickListener));
        if (!forceUpdate) {
            root.addView(button(inflater, "取消", cancelClickListener));
            root.addView(button(inflater, "忽略此版本", ignoreClickListener));
        }
        return root;
    }

    /**
     * With a null listener the button still shows but a click does nothing.
     */
    private Button button(LayoutInflater inflater, String text, View.OnClickListener listener) {
        Button button = new Button(inflater.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
