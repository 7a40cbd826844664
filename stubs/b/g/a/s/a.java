// Stand-in for the image loader: a setting the screen passes on.
package b.g.a.s;

public class a {
    public Object b;
    public Object c;
}
