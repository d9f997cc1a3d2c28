/*
 * Chrome client of the web screen that works directly on WebClientActivity's fields. It ends the
 * loading state when a page reaches 100 percent. It routes file requests from old and new web
 * views to a system picker, leaving the callback on the activity. It also shows and hides a page's
 * full-screen view.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yaming.utils.ViewUtils;

class WebClientActivity$MyWebChromeClient extends WebChromeClient {
    final WebClientActivity activity;
    private View customView;
    private CustomViewCallback customViewCallback;

    WebClientActivity$MyWebChromeClient(WebClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only 100 ends loading, and the null error tells hideLoading the load succeeded.
        if (newProgress == 100) {
            activity.hideLoading(null);
        }
    }

    // The file chooser of older web views.
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        // Kept on the activity, which receives the picker's result under fileChooserRequestCode.
        activity.filePathCallback = callback;
        pickFile();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        activity.filePathCallbackLollipop = callback;
        pickFile();
        // Returning true tells the WebView that this callback will be answered, so it must be
        // called even when the user cancels.
        return true;
    }

    private void pickFile() {
        // GET_CONTENT with CATEGORY_OPENABLE and any MIME type lists only files that can be opened
        // as streams.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), WebClientActivity.fileChooserRequestCode);
    }

    // A page's full-screen view covers the screen, header hidden.
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        activity.fullscreenContainer.addView(view);
        ViewUtils.setGone(activity.fullscreenContainer, false);
        ViewUtils.setGone(activity.headerLayout, true);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        activity.fullscreenContainer.removeView(customView);
        ViewUtils.setGone(activity.fullscreenContainer, true);
        // The header becomes visible again unless headerType is 1.
        ViewUtils.setGone(activity.headerLayout, activity.headerType == 1);
        // Cleared before the callback, so a repeated hide stops at the null check above.
        customView = null;
        customViewCallback.onCustomViewHidden();
    }
}
