// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.t.h;

public enum e_2 {
    b_4
}
