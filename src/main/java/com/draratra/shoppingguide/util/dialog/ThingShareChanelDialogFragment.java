/*
 * Shows a bottom-anchored dialog with one share channel's icon and label and a hint telling the
 * user what to do next. newInstance puts the channel bean into the arguments under "data".
 * onCreateView reads it back, fills the views and picks the hint text by the channel's label.
 * onStart gives the window full width, content height, a 0.7 dim and bottom gravity. The click and
 * dismiss listeners are held only in fields.
 */
package com.draratra.shoppingguide.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.draratra.shoppingguide.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

public class ThingShareChanelDialogFragment extends DialogFragment {
    private AppCompatImageView channelImage;
    private AppCompatTextView channelDesc;
    private AppCompatTextView shareHint;
    /**
     * Both listeners live only in these fields, not in the arguments, so they must be set on each
     * instance before it is shown.
     */
    private View.OnClickListener clickListener;
    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * The superclass handles the dismissal first; the caller's listener, if any, is told
     * afterwards with the same dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    /**
     * Filled from the arguments in onCreateView; stays null when there are no arguments or no
     * "data" entry.
     */
    private ShareChanelLocalBean channelBean;

    /**
     * The bean is stored under the key "data", which readArguments reads back.
     */
    public static ThingShareChanelDialogFragment newInstance(ShareChanelLocalBean channelBean) {
        ThingShareChanelDialogFragment dialogFragment = new ThingShareChanelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", channelBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_share_things_chanel_dialog, container);

        View layout = view.findViewById(R.id.layout);
        //   点击 小Dialog 消失
        layout.setOnClickListener(v -> dismiss());
        // Must run before the views are filled below, since channelBean is read right after.
        readArguments(getArguments());

        channelImage = (AppCompatImageView) view.findViewById(R.id.img_share_channel);
        channelDesc = (AppCompatTextView) view.findViewById(R.id.tv_share_cahnel_desc);
        shareHint = (AppCompatTextView) view.findViewById(R.id.tv_share_sucess_desc);
        if (channelBean != null) {
            // getPid is used as the drawable resource id for the channel icon.
            channelImage.setImageDrawable(getContext().getResources().getDrawable(channelBean.getPid()));
            channelDesc.setText(channelBean.getLabel());
        } else {
            // Without a channel there is no label to choose the hint by.
            return view;
        }

        // For the two save channels the icon and label are hidden, leaving only the hint text
        // visible.
        if (TextUtils.equals("保存视频", channelBean.getLabel())||TextUtils.equals("保存图片", channelBean.getLabel())) {
            channelImage.setVisibility(View.GONE);
            channelDesc.setVisibility(View.GONE);
        }
        // The hint is chosen by exact label match: "朋友圈" gets a fixed text, the two save labels
        // insert the label into a text naming images or videos, and any other label, e.g. "微博",
        // goes into the generic text.
        if (TextUtils.equals("朋友圈", channelBean.getLabel())) {
            shareHint.setText("请打开微信，粘贴文案，选择素材，发布朋友圈\n        最后记的复制评论回复刚发的朋友圈");

        } else if (TextUtils.equals("保存图片", channelBean.getLabel())) {
            shareHint.setText(String.format("请打开%s，粘贴文案，选择图片，发布内容\n        最后记的复制粘贴评论给用户", channelBean.getLabel()));

        }else if (TextUtils.equals("保存视频", channelBean.getLabel())) {
            shareHint.setText(String.format("请打开%s，粘贴文案，选择视频，发布内容\n        最后记的复制粘贴评论给用户", channelBean.getLabel()));

        } else {
            shareHint.setText(String.format("请打开%s，粘贴文案，选择素材，发布内容\n        最后记的复制粘贴评论给用户", channelBean.getLabel()));
        }

        // Reached only when a channel was given, so without one neither view gets the click
        // listener.
        channelImage.setOnClickListener(clickListener);
        channelDesc.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Null arguments leave channelBean as it was.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            channelBean = arguments.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Outside touches cancel the dialog by default; this runs each time the view is created,
        // so it overrides an earlier setCancelOnOutsideTouch call.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Has an effect only once the dialog exists; before that getDialog returns null and the call
     * does nothing.
     */
    public void setCancelOnOutsideTouch(boolean cancel) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // The dim, full width, content height and bottom gravity are applied to the window's
        // attributes, which are then written back with setAttributes so the dim and gravity take
        // effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
