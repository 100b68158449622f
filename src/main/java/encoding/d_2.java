package encoding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field's protobuf config; a field descriptor keeps it under this type, as an {@link a_2}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
}
