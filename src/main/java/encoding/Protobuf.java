package encoding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field's protobuf config; a field descriptor keeps it under this type, as a
 * {@link ProtobufImpl}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
}
