/*
 * A Protobuf annotation built at run time. annotationType returns Protobuf.class, so it can stand
 * in for that annotation.
 */
package encoding;

import java.lang.annotation.Annotation;

/**
 * A field's protobuf config, standing for {@link Protobuf}: {@code tag} is the field's number.
 */
public final class ProtobufImpl implements Protobuf {

    public final int tag;

    public ProtobufImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
