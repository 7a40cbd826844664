// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.p;

public enum a {
    PREFER_ARGB_8888
}
