// Stand-in: an image loader setting.
package b.g.a.s;

public class a {
    public Object b;
    public Object c;
}
