// Stands in for Sharp (com.pixplicity:sharp, SVG loading; not served): only loadInputStream(...).into(view).
// Android draws no SVG of its own, so the image is decoded by Android's BitmapFactory (what it can read, such as the
// shop stand-in's PNGs) and set on the view on its own thread.
package com.pixplicity.sharp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

public class Sharp {
    private final Drawable drawable;

    private Sharp(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Reads the whole stream now, so the caller may close it afterwards. */
    public static Sharp loadInputStream(InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        return new Sharp(bitmap == null ? null : new BitmapDrawable(null, bitmap));
    }

    public void into(View view) {
        view.post(() -> {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
        });
    }
}
