// Stand-in for the image loading library: a bitmap request. The model's bytes are read and decoded on
// a thread of their own; the bitmap goes to the target on the main thread.
package b.g.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import b.g.a.t.h.Target;

import java.io.InputStream;
import java.net.URL;

public class b_2 {
    public Object x;
    public Object y;
    public b.g.a.p.a z;
    public Object A;
    public Object B;
    public b.g.a.s.a g;
    public b.g.a.p.i.b_2 u;
    private final Object model;

    b_2(Object model) {
        this.model = model;
    }

    public void a(Target<Bitmap> target) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = z == b.g.a.p.a.PREFER_ARGB_8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            try (InputStream in = new URL(String.valueOf(model)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap != null) {
                    mainHandler.post(() -> target.onReady(bitmap));
                }
            } catch (Exception e) {
                Log.w("ImageLoader", "Could not load " + model, e);
            }
        }).start();
    }
}
