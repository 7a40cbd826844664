// Stand-in for the image loading library: a request for the model h (a URL).
package b.g.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import b.g.a.t.h.Target;

public class d {
    public Object h;
    public boolean j;
    public b.g.a.p.i.b_2 u;
    public b.g.a.t.h.e_2 r;

    public void a(ImageView view) {
        e().a(new Target<Bitmap>() {
            @Override
            public void onReady(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    public b_2 e() {
        return new b_2(h);
    }
}
