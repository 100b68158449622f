/*
 * Holds the encoder maps and turns a root object into protobuf bytes on a stream. Callers fill a
 * Builder and call build to get a registry with its own copies of the maps. They then call encode
 * once per object. Each encode makes a fresh ProtobufWriter over the given stream and hands it all
 * three encoders, so nested fields look up their encoders in the same maps.
 */
package encoding;

import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes arbitrary data models in the Protobuf format, based upon the object and
 * value encoders registered with it.
 */
public final class ObjectEncoderRegistry {

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public ObjectEncoderRegistry(
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public void encode(Object value, OutputStream stream) throws IOException {
        // A new writer per call means no writer state carries over between encode calls; for a
        // null value the writer is created but nothing is written.
        ProtobufWriter writer = new ProtobufWriter(stream, objectEncoders, valueEncoders, fallbackEncoder);
        if (value != null) {
            // Lookup uses the exact runtime class, so a subclass of a registered type is rejected;
            // the root is written with no tag or length prefix, and neither value encoders nor the
            // fallback are tried for it.
            Encoder objectEncoder = objectEncoders.get(value.getClass());
            if (objectEncoder == null) {
                throw new EncodingException("No encoder for " + value.getClass());
            }
            objectEncoder.encode(value, writer);
        }
    }

    /**
     * Constructs {@link ObjectEncoderRegistry} objects.
     */
    public static final class Builder implements EncoderConfig {

        public final HashMap<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        public final HashMap<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        /**
         * Unless replaced, fields with no matching encoder reach UnsupportedEncoder, which throws.
         */
        public UnsupportedEncoder fallbackEncoder = UnsupportedEncoder.INSTANCE;

        @Override
        public Builder registerEncoder(Class clazz, ObjectEncoder encoder) {
            objectEncoders.put(clazz, encoder);
            // Registering an object encoder drops any value encoder for the same class, so the
            // class keeps one kind of encoder.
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
            // Copying the maps means registrations made on this builder after build do not change
            // registries already built.
            return new ObjectEncoderRegistry(
                    new HashMap<>(objectEncoders),
                    new HashMap<>(valueEncoders),
                    fallbackEncoder);
        }
    }
}
