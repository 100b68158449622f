package encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes arbitrary data models in the Protobuf format, based upon the object and
 * value encoders registered with it.
 */
public final class ObjectEncoderRegistry {

    public final Map<Class<?>, d9.d_2<?>> objectEncoders;
    public final Map<Class<?>, d9.f_2<?>> valueEncoders;
    public final d9.d_2<Object> fallbackEncoder;

    public ObjectEncoderRegistry(
            Map<Class<?>, d9.d_2<?>> objectEncoders,
            Map<Class<?>, d9.f_2<?>> valueEncoders,
            d9.d_2<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * A fresh writer is made on every call, so no state carries over between calls. Null writes
     * nothing.
     */
    public void encode(Object value, OutputStream stream) throws IOException {
        ProtobufWriter writer = new ProtobufWriter(stream, objectEncoders, valueEncoders, fallbackEncoder);
        if (value != null) {
            // Only object encoders are consulted, matched by exact class. Value encoders and
            // built-in types such as String fail at the top level.
            d9.a_2 objectEncoder = objectEncoders.get(value.getClass());
            if (objectEncoder == null) {
                throw new d9.b_2("No encoder for " + value.getClass());
            }
            // The top-level object gets no tag or length prefix; only nested objects do.
            objectEncoder.a(value, writer);
        }
    }

    /**
     * Constructs {@link ObjectEncoderRegistry} objects.
     */
    public static final class Builder implements e9.a_2 {

        public final HashMap<Class<?>, d9.d_2<?>> objectEncoders = new HashMap<>();
        public final HashMap<Class<?>, d9.f_2<?>> valueEncoders = new HashMap<>();
        /**
         * By default any type with no encoder fails as soon as it reaches the fallback.
         */
        public UnsupportedEncoder fallbackEncoder = UnsupportedEncoder.INSTANCE;

        @Override
        public Builder a(Class clazz, d9.d_2 encoder) {
            objectEncoders.put(clazz, encoder);
            // A class keeps at most one kind of encoder; registering the same class again replaces
            // the earlier one.
            valueEncoders.remove(clazz);
            return this;
        }

        /**
         * Builds an {@link ObjectEncoderRegistry} instance from the encoders registered
         * in this builder.
         *
         * @return a registry initialized with copies of the registered encoders.
         */
        public ObjectEncoderRegistry build() {
            // Copies are taken, so registering more encoders afterwards leaves this registry
            // unchanged.
            return new ObjectEncoderRegistry(
                    new HashMap<>(objectEncoders),
                    new HashMap<>(valueEncoders),
                    fallbackEncoder);
        }
    }
}
