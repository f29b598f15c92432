/*
 * Shows a bottom-anchored dialog listing share channels in a horizontal row, and passes the tapped
 * channel to a listener. newInstance stores a showVideo flag in the arguments. onCreateView
 * rebuilds the channel list from two parallel arrays and leaves out the save-video entry unless
 * the flag is set. Each channel's type is its index in those arrays, not its position in the list.
 * onStart styles the window the same way as the single-channel dialog.
 */
package com.draratra.shoppingguide.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.adapter.ShareChanelAdapter;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

public class ThingShareDialogFragment extends DialogFragment {

    private RecyclerView recyclerView;
    /**
     * shareLabels and shareIcons are parallel arrays: index i pairs a label with its icon, so both
     * must keep the same length and order; "微信" and "朋友圈" use the same icon.
     */
    private String[] shareLabels = {"保存视频", "保存图片", "微信", "朋友圈", "微博", "QQ"};
    private int[] shareIcons = {R.drawable.ic_share_download, R.drawable.share_pic, R.drawable.share_weixin,
            R.drawable.share_weixin, R.drawable.share_weibo,
            R.drawable.share_qq};


    private ShareChanelAdapter adapter;
    /**
     * Reused across view creations; onCreateView clears it before rebuilding so entries are not
     * duplicated.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();
    private OnChannelSelectListener channelSelectListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Defaults to false, so without arguments the save-video entry is left out.
     */
    private boolean showVideo;

    public ThingShareDialogFragment() {
    }

    /**
     * 分享渠道选择监听
     */
    public interface OnChannelSelectListener {
        void onChannelSelected(ShareChanelLocalBean channel);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void setOnChannelSelectListener(OnChannelSelectListener onChannelSelectListener) {
        this.channelSelectListener = onChannelSelectListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }



    /**
     * The flag is stored under "showVideo", the key readArguments reads.
     */
    public static ThingShareDialogFragment newInstance(boolean showVideo) {
        ThingShareDialogFragment dialogFragment = new ThingShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showVideo", showVideo);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_common_share_things_dialog, container);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        View layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(v -> dismiss());

        // The clear comes before the rebuild, and readArguments comes before the loop, because the
        // loop checks showVideo.
        channels.clear();
        readArguments(getArguments());

        // Each bean's type is its array index, not its list position: with showVideo false the
        // list holds 5 items, and position 0 is "保存图片" with type 1.
        for (int i = 0; i < shareLabels.length; i++) {
            ShareChanelLocalBean channelBean = new ShareChanelLocalBean();

            if (TextUtils.equals("保存视频",shareLabels[i])){
                if (showVideo) {
                    channelBean.setLabel(shareLabels[i]);
                    channelBean.setPid(shareIcons[i]);
                    channelBean.setType(i);
                    channels.add(channelBean);
                }
            }else {
                channelBean.setLabel(shareLabels[i]);
                channelBean.setPid(shareIcons[i]);
                channelBean.setType(i);
                channels.add(channelBean);
            }

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShareChanelAdapter(channels);

        // The listener gets the bean at the tapped position; the dialog stays open, so closing it
        // is left to the listener.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (channelSelectListener != null) {
                channelSelectListener.onChannelSelected(adapter.getItem(position));
            }

        });
        recyclerView.setAdapter(adapter);


        return view;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            showVideo = arguments.getBoolean("showVideo");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches cancel by default; this runs on every view creation and overrides an
        // earlier setCancelOnOutsideTouch call.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing until the dialog exists.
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
        // Set in onCreate so the style applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // A 0.7 dim, full width, content height and bottom gravity, written back with
        // setAttributes.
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
