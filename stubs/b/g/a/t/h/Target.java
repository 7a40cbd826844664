// Stand-in for the image loader: where a loaded resource goes.
package b.g.a.t.h;

public abstract class Target<R> {
    public abstract void onReady(R resource);
}
