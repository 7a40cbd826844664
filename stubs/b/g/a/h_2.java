// Stand-in for the image loading library, under the names the screen uses: h_2.b(context) starts a
// request, which reads a URL's bytes off the main thread and decodes them with BitmapFactory.
package b.g.a;

import android.content.Context;

public class h_2 {
    public static h_2 b(Context context) {
        return new h_2();
    }

    public d a(String url) {
        d request = new d();
        request.h = url;
        return request;
    }

    public d a(Class<?> modelType) {
        return new d();
    }
}
