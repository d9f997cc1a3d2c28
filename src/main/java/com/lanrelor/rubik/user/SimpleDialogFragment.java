/*
 * Builds the picture-code dialog: onCreateDialog inflates the layout, starts a PicValidTask with
 * this fragment as its listener, and makes confirm pass the typed code and picValidModel's uuid to
 * the listener from newInstance. The loading callbacks are forwarded to the hosting activity,
 * which must be a BaseLoadingActivity or the cast throws.
 */
package com.lanrelor.rubik.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.lanrelor.rubik.user.model.PicValidModel;
import com.lanrelor.rubik.user.task.PicValidTask;

import uk.co.senab.bitmapcache.NetworkedCacheableImageView;
import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.activitys.base.BaseLoadingActivity;

/**
 * Asks for the picture code and hands the typed code with its uuid to the listener.
 */
public class SimpleDialogFragment extends DialogFragment implements OnLoadingDialogListener {
    /**
     * Read once when the dialog is built, so it must be set before the dialog is shown.
     */
    public String title;
    /**
     * Assigned nowhere in this class; while it is null, confirm only closes the dialog and never
     * calls the listener.
     */
    public PicValidModel picValidModel;
    public NetworkedCacheableImageView imageView;
    private SimpleDialogClickListener listener;

    public static SimpleDialogFragment newInstance(SimpleDialogClickListener listener) {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        // newInstance is the only place that sets the listener.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_pic_valid, null);
        imageView = view.findViewById(R.id.pic_valid_image);
        final EditText codeEdit = view.findViewById(R.id.pic_valid_code);
        // A new request starts each time the dialog is created, so a recreated dialog fetches a
        // new code.
        new PicValidTask(getActivity(), this).startRequest();
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(view)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (picValidModel != null) {
                        listener.onVerify(codeEdit.getText().toString(), picValidModel.uuid);
                    }
                })
                .setNegativeButton(R.string.cancel, null).create();
    }

    // The activity's loading dialog shows while the picture code is asked for.
    @Override
    public void showLoading() {
        ((BaseLoadingActivity) getActivity()).showLoading();
    }

    /**
     * The activity dismisses its dialog and shows the error, if there is one.
     */
    @Override
    public void hideLoading(Message error) {
        ((BaseLoadingActivity) getActivity()).hideLoading(error);
    }
}
