package encoding;

/**
 * An encoder that throws an exception whenever it is called.
 */
public final class UnsupportedEncoder implements d9.d_2 {

    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    @Override
    public void a(Object object, Object ctx) {
        // getCanonicalName is null for anonymous and local classes, so the message then ends in
        // "null".
        throw new d9.b_2("Couldn't find encoder for type "
                + object.getClass().getCanonicalName());
    }
}
