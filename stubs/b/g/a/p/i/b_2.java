// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.p.i;

public enum b_2 {
    NONE, ALL
}
