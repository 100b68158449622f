package encoding;

/**
 * The context a value encoder writes through: {@code a} whether it was used, {@code b} whether
 * default values are skipped, {@code c} the field; {@code d} the writer that does the writing.
 */
public final class i_2 {

    public boolean a = false;
    public boolean b = false;
    public d9.c_2 c;
    public final ProtobufWriter d;

    public i_2(ProtobufWriter d) {
        this.d = d;
    }
}
