package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

/**
 * Stand-in for the support library's DialogFragment (v4): its view sits in a Dialog that shows on
 * start, hides on stop and goes with the view; dismissing the dialog removes the fragment, and
 * cancelling it (as the back key does when cancelable) calls onCancel first.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    public static final int STYLE_NO_TITLE = 1;

    int mStyle;
    int mTheme;
    boolean mCancelable = true;
    Dialog mDialog;
    /** Dismissed, or the dialog went with the view: its dismiss call removes nothing more. */
    boolean mDismissed;

    /** Adds this fragment under the tag; it shows its dialog once started. */
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    /** Dismisses the dialog and removes this fragment. */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /** Sets the style and theme of the dialog to be made (call in onCreate). */
    public void setStyle(int style, int theme) {
        mStyle = style;
        mTheme = theme;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    /** Makes the dialog first, so the view is inflated in its context. */
    @Override
    LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), mTheme);
        if (mStyle == STYLE_NO_TITLE) {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return (LayoutInflater) mDialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getView() != null) {
            // Unlike the support library, a view that already has a parent is not checked here;
            // there it throws IllegalStateException.
            mDialog.setContentView(getView());
        }
        mDialog.setOwnerActivity(getActivity());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        mDialog.show();
    }

    @Override
    public void onStop() {
        mDialog.hide();
    }

    @Override
    public void onDestroyView() {
        mDismissed = true;
        mDialog.dismiss();
        mDialog = null;
    }
}
