/*
 * Implements the encoder context that object encoders call back into, writing each field as a
 * protobuf tag followed by its value on the current output stream. The add methods route to
 * encodeObject, encodeInt or encodeLong, which pick a wire type from the value's kind and read the
 * field number from the descriptor's Protobuf property. Nested objects go through
 * encodeWithEncoder, which runs the encoder once into a byte counter to learn the length and then
 * again for real, temporarily swapping the shared out field. Because of that swapped stream and
 * the reused value context, a writer carries mutable state across calls.
 */
package encoding;

import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Encodes an object to the specified {@link OutputStream} in the Protobuf format.
 */
public final class ProtobufWriter implements ObjectEncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * One context reused for every value-encoder call; encodeObject resets its encoded, field and
     * skipDefault fields before each use.
     */
    public final ProtobufValueEncoderContext contextHolder = new ProtobufValueEncoderContext(this);
    /**
     * Not final: encodeWithEncoder points it at a counting stream during its measuring pass and
     * restores it afterwards.
     */
    public OutputStream out;

    // Used for encoding Map.Entry objects.
    public static final FieldDescriptor KEY_DESC =
            new FieldDescriptor("key", Collections.singletonMap(Protobuf.class, new ProtobufImpl(1)));
    /**
     * Map entries are written as nested messages whose key is field 1 and whose value is field 2,
     * through MapEntryEncoder.
     */
    public static final FieldDescriptor VALUE_DESC =
            new FieldDescriptor("value", Collections.singletonMap(Protobuf.class, new ProtobufImpl(2)));
    public static final MapEntryEncoder MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;

    public ProtobufWriter(
            OutputStream out,
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        // Booleans go on the wire as varint 1 or 0; false is dropped here because add always skips
        // defaults.
        encodeInt(field, value ? 1 : 0, /* skipDefault= */ true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return encodeObject(field, value, /* skipDefault= */ true);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        encodeLong(field, value, /* skipDefault= */ true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, /* skipDefault= */ true);
        return this;
    }

    @SuppressWarnings("unchecked")
    public static Protobuf getProtobufConfig(FieldDescriptor field) {
        // Throws EncodingException rather than returning null when the descriptor carries no
        // Protobuf property.
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf != null) {
            return protobuf;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @SuppressWarnings("unchecked")
    public static int getFieldNumber(FieldDescriptor field) {
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf != null) {
            // Casts to ProtobufImpl to read the tag, so any other Protobuf implementation fails
            // with ClassCastException.
            return ((ProtobufImpl) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @SuppressWarnings("unchecked")
    public ObjectEncoderContext encodeObject(
            FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        // Checks run in a fixed order: built-in kinds first, then a registered object encoder, a
        // value encoder, enums and finally the fallback. A null value is never written, whatever
        // skipDefault says.
        if (obj == null) {
            return this;
        } else if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;

            if (skipDefault && charSequence.length() == 0) {
                return this;
            }

            // The tag packs field number and wire type: field 1 with type 2 gives 1<<3|2 = 10, the
            // single byte 0x0A. The UTF-8 byte length and the bytes follow it.
            writeVarint32(getFieldNumber(field) << 3 | 2); // length delimited
            byte[] encodedValue = charSequence.toString().getBytes(UTF_8);
            writeVarint32(encodedValue.length);
            out.write(encodedValue);
            return this;
        } else if (obj instanceof Collection) {
            // Each element is written as its own repeated field with the same number. skipDefault
            // is false, so empty strings and zeros inside the collection are kept. An empty
            // collection writes nothing.
            for (Object element : (Collection<?>) obj) {
                encodeObject(field, element, /* skipDefault= */ false);
            }
            return this;
        } else if (obj instanceof Map) {
            // Each entry becomes a length-delimited message under this field number; skipDefault
            // false keeps entries that encode to zero bytes.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                encodeWithEncoder(MAP_ENTRY_ENCODER, field, entry, /* skipDefault= */ false);
            }
            return this;
        } else if (obj instanceof Double) {
            double value = (Double) obj;

            // The == comparison also treats -0.0 as zero, so it is skipped too.
            if (skipDefault && value == 0.0) {
                return this;
            }
            writeVarint32(getFieldNumber(field) << 3 | 1); // 64-bit
            // Fixed 8-byte little-endian IEEE layout, as the 64-bit wire type requires.
            out.write(allocateLittleEndian(8).putDouble(value).array());
            return this;
        } else if (obj instanceof Float) {
            float value = (Float) obj;

            if (skipDefault && value == 0.0f) {
                return this;
            }
            writeVarint32(getFieldNumber(field) << 3 | 5); // 32-bit
            out.write(allocateLittleEndian(4).putFloat(value).array());
            return this;
        } else if (obj instanceof Number) {
            // Any other Number, such as Integer, Long, Short or Byte, goes through longValue and a
            // varint; fractional types other than Double and Float lose their fraction here.
            long value = ((Number) obj).longValue();
            return encodeLong(field, value, skipDefault);
        } else if (obj instanceof Boolean) {
            boolean value = (Boolean) obj;
            return encodeInt(field, value ? 1 : 0, skipDefault);
        } else if (obj instanceof byte[]) {
            byte[] byteArray = (byte[]) obj;

            if (skipDefault && byteArray.length == 0) {
                return this;
            }

            writeVarint32(getFieldNumber(field) << 3 | 2); // length delimited
            writeVarint32(byteArray.length);
            out.write(byteArray);
            return this;
        }
        // Lookup uses the exact runtime class, so subclasses of registered types fall through to
        // the later checks.
        ObjectEncoder objectEncoder = objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            return encodeWithEncoder(objectEncoder, field, obj, skipDefault);
        }
        Encoder valueEncoder = valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // The shared context is reset before each call so a previous value's field and encoded
            // flag do not leak into this one.
            ProtobufValueEncoderContext inlineContext = contextHolder;
            inlineContext.encoded = false;
            inlineContext.field = field;
            inlineContext.skipDefault = skipDefault;
            valueEncoder.encode(obj, inlineContext);
            return this;
        }
        // ProtoEnum is checked before Enum so its declared number is used instead of its ordinal.
        if (obj instanceof ProtoEnum) {
            return encodeInt(field, ((ProtoEnum) obj).getNumber(), /* skipDefault= */ true);
        }
        if (obj instanceof Enum) {
            return encodeInt(field, ((Enum<?>) obj).ordinal(), /* skipDefault= */ true);
        }
        return encodeWithEncoder(fallbackEncoder, field, obj, skipDefault);
    }

    public ProtobufWriter encodeInt(FieldDescriptor field, int value, boolean skipDefault)
            throws IOException {
        // With skipDefault, zero is left out entirely, since a missing varint field decodes as
        // zero.
        if (skipDefault && value == 0) {
            return this;
        }
        // varint wire type
        writeVarint32(((ProtobufImpl) getProtobufConfig(field)).tag << 3);
        // A negative int is written through its unsigned 32-bit pattern and takes five bytes.
        writeVarint32(value);
        return this;
    }

    public ProtobufWriter encodeLong(FieldDescriptor field, long value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0L) {
            return this;
        }
        // varint wire type
        writeVarint32(((ProtobufImpl) getProtobufConfig(field)).tag << 3);
        // A negative long takes ten bytes, since writeVarint64 shifts without sign extension.
        writeVarint64(value);
        return this;
    }

    public <T> ProtobufWriter encodeWithEncoder(
            ObjectEncoder<T> objectEncoder, FieldDescriptor field, T obj, boolean skipDefault)
            throws IOException {
        long size;
        // First pass: the encoder writes into a stream that only counts bytes, so the length
        // prefix is known before anything reaches the real output. The encoder must produce the
        // same bytes on both passes.
        try (CountingOutputStream sizeCountingOut = new CountingOutputStream()) {
            OutputStream previousOut = out;
            out = sizeCountingOut;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                // Restoring in finally keeps out valid if the encoder throws. With nesting, an
                // inner call restores the outer counting stream, so the outer count includes the
                // inner header and body. Each nesting level doubles how often deeper encoders run.
                out = previousOut;
            }
            size = sizeCountingOut.byteCount;
        }

        // ignore the field altogether if the field serializes to 0 bytes.
        if (skipDefault && size == 0) {
            return this;
        }
        // Tag with wire type 2, then the measured size as a varint; for example, a 300-byte body
        // gets the prefix 0xAC 0x02.
        writeVarint32(getFieldNumber(field) << 3 | 2); // length delimited
        writeVarint64(size);
        // Second pass writes the real bytes to out.
        objectEncoder.encode(obj, this);
        return this;
    }

    // Writes the value as a base-128 varint, lowest 7 bits first.
    public void writeVarint32(int value) throws IOException {
        while (true) {
            // Example: 300 has bits above the low seven, so 0xAC is written (low bits 0x2C plus
            // the continuation bit). Then 300>>>7 = 2 remains and the byte 0x02 ends it.
            if ((value & ~0x7F) == 0) {
                out.write(value);
                return;
            }

            out.write((value & 0x7F) | 0x80);
            // The unsigned shift lets a negative value reach zero after five rounds instead of
            // looping forever.
            value >>>= 7;
        }
    }

    // Writes the value as a base-128 varint, lowest 7 bits first.
    public void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7F) == 0) {
                out.write((int) value);
                return;
            }

            out.write(((int) value & 0x7F) | 0x80);
            // The unsigned shift ends a negative long after ten rounds.
            value >>>= 7;
        }
    }

    public static ByteBuffer allocateLittleEndian(int size) {
        // Protobuf fixed-width fields are little-endian, unlike ByteBuffer's default big-endian
        // order.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
