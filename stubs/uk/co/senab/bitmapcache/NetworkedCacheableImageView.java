package uk.co.senab.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Stand-in for the bitmap cache library's network image view: loads a picture from its url off the UI thread. */
public class NetworkedCacheableImageView extends ImageView {
    public interface OnImageLoadedListener {
        void onImageLoaded(boolean loaded);
    }

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, PicassoBitmapOptions options, OnImageLoadedListener listener) {
        setImageResource(options.placeholder);
        new Thread(() -> {
            Bitmap picture = null;
            try (InputStream in = new URL(url).openStream()) {
                picture = BitmapFactory.decodeStream(in);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            Bitmap loaded = picture;
            post(() -> {
                if (loaded != null) {
                    setImageBitmap(loaded);
                }
                listener.onImageLoaded(loaded != null);
            });
        }).start();
    }
}
