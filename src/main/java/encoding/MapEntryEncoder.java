package encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

/**
 * An encoder for {@link java.util.Map.Entry} objects that writes the key and the value
 * as two separate fields.
 */
public final class MapEntryEncoder implements ObjectEncoder {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public void encode(Object value, Object ctx) throws IOException {
        // When ctx is a ProtobufWriter, the key is written before the value, and a null key or
        // value writes nothing.
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        context.add(ProtobufWriter.KEY_DESC, entry.getKey());
        context.add(ProtobufWriter.VALUE_DESC, entry.getValue());
    }
}
