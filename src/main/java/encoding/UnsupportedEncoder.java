package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * An encoder that throws an exception whenever it is called.
 */
public final class UnsupportedEncoder implements ObjectEncoder {

    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    @Override
    public void encode(Object object, Object ctx) {
        // getCanonicalName is null for anonymous and local classes, so the message then ends in
        // "null".
        throw new EncodingException("Couldn't find encoder for type "
                + object.getClass().getCanonicalName());
    }
}
