// Stand-in: an image loader setting.
package b.g.a.p;

public enum a {
    PREFER_ARGB_8888
}
