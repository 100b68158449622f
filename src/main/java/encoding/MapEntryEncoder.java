package encoding;

import java.io.IOException;
import java.util.Map;

/**
 * An encoder for {@link java.util.Map.Entry} objects that writes the key and the value
 * as two separate fields.
 */
public final class MapEntryEncoder implements d9.d_2 {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public void a(Object value, Object ctx) throws IOException {
        // When ctx is a ProtobufWriter, the key is written before the value, and a null key or
        // value writes nothing.
        Map.Entry entry = (Map.Entry) value;
        d9.e_2 context = (d9.e_2) ctx;
        context.b(ProtobufWriter.KEY_DESC, entry.getKey());
        context.b(ProtobufWriter.VALUE_DESC, entry.getValue());
    }
}
