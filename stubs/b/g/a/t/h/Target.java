// Stand-in: where the image loader hands a result.
package b.g.a.t.h;

public abstract class Target<R> {
    public abstract void onReady(R resource);
}
