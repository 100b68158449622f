// Stand-in for kotlinx-coroutines' internal Symbol: a named marker object, here with a kind.
package e6;

public final class h20 {
    public final String a;
    public final int b;

    public h20(String name, int kind) {
        this.a = name;
        this.b = kind;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
