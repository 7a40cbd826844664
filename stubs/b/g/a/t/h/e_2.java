// Stand-in: an image loader setting.
package b.g.a.t.h;

public enum e_2 {
    b_4
}
