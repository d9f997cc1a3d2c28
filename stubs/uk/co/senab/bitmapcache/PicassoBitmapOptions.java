package uk.co.senab.bitmapcache;

import android.widget.ImageView;

/** Stand-in for the bitmap cache library's load options: placeholder is the drawable shown until and unless the picture loads. */
public class PicassoBitmapOptions {
    public int placeholder;

    public PicassoBitmapOptions(ImageView imageView) {
    }
}
