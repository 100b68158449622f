// Stand-in for kotlinx-coroutines' internal Symbol: a named marker object, here with a kind. It
// keeps this name because kotlinx's own Symbol is internal to that library and sits on the class
// path under its real name.
package e6;

public final class h20 {
    public final String symbol;
    public final int kind;

    public h20(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
