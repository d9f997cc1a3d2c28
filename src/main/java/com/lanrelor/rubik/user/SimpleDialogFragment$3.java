/*
 * Image-load callback for the picture-code view: a failed load shows a short toast, which is
 * skipped when the fragment is no longer attached to an activity.
 */
package com.lanrelor.rubik.user;

import android.widget.Toast;

import uk.co.senab.bitmapcache.NetworkedCacheableImageView;

public class SimpleDialogFragment$3 implements NetworkedCacheableImageView.OnImageLoadedListener {
    final SimpleDialogFragment fragment;

    public SimpleDialogFragment$3(SimpleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(boolean loaded) {
        if (!loaded && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.pic_valid_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
