/*
 * Loads the picture-verification data shown in SimpleDialogFragment. The constructor fixes the
 * endpoint and startRequest executes it. parse builds a PicValidModel, and onResult hands the
 * model to the dialog and loads its image into the dialog's imageView.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.SimpleDialogFragment;
import com.lanrelor.rubik.user.SimpleDialogFragment$3;
import com.lanrelor.rubik.user.model.PicValidModel;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;

public class PicValidTask extends RequestCallBackAdapter implements ListPagerRequestListener {
    public PicValidTask(Activity context, Object listener) {
        super(context, listener);
        this.request = new AppHttpRequest(context, this);
        this.request.api = "U001023";
    }

    @Override
    public final void startRequest() {
        this.request.execute();
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final Object parse(JSONObject json) {
        return new PicValidModel(json);
    }

    @Override
    public final void onResult(Object result) {
        PicValidModel model = (PicValidModel) result;
        // For any other listener, the parsed model is ignored.
        if (this.loadingListener instanceof SimpleDialogFragment) {
            SimpleDialogFragment fragment = (SimpleDialogFragment) this.loadingListener;
            // A detached fragment has no activity, so the result is dropped without touching its
            // views.
            if (fragment.getActivity() != null) {
                ((BaseLoadingActivity) fragment.getActivity()).dismissLoading();
                // Stored on the fragment first, because the load call on the next lines reads
                // imageUrl back from it.
                fragment.picValidModel = model;
                PicassoBitmapOptions options = new PicassoBitmapOptions(fragment.imageView);
                // The default drawable shows until the image at imageUrl arrives.
                options.placeholder = R.drawable.ico_valid_default;
                fragment.imageView.loadImage(fragment.picValidModel.imageUrl, options, new SimpleDialogFragment$3(fragment));
            }
        }
    }

    public AppHttpRequest request;
}
