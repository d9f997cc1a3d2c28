/*
 * Base request callback that turns request start and completion into showLoading and
 * hideLoading(error) calls when the supplied object implements OnLoadingDialogListener. Any other
 * object, or null, is ignored. Subclasses supply result handling.
 */
package zj.health.patient;

import android.app.Activity;
import android.os.Message;

import com.yaming.httpclient.RequestCallback;

public abstract class RequestCallBackAdapter implements RequestCallback {
    public Activity activity;
    public Object loadingListener;

    public RequestCallBackAdapter(Activity activity,Object object){
        this.activity=activity;
        this.loadingListener=object;
    }

    @Override
    public void onStart() {
        if(loadingListener instanceof  OnLoadingDialogListener){
            ((OnLoadingDialogListener) loadingListener).showLoading();
        }

    }

    @Override
    public void onComplete(Message error) {
        if(loadingListener instanceof  OnLoadingDialogListener){
            ((OnLoadingDialogListener) loadingListener).hideLoading(error);
        }

    }

    @Override
    public int getType() {
        // Always reports type 0.
        return 0;
    }

    public int getDefaultErrorCode() {
        return -1;
    }

    @Override
    public int getErrorCode(int errorCode) {
        // The incoming code is ignored, so every error maps to getDefaultErrorCode (-1 unless a
        // subclass overrides it).
        return this.getDefaultErrorCode();
    }
}
