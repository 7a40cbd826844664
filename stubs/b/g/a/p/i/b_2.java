// Stand-in: an image loader setting.
package b.g.a.p.i;

public enum b_2 {
    NONE, ALL
}
