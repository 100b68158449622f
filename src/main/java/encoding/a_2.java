package encoding;

import java.lang.annotation.Annotation;

/**
 * A field's protobuf config, standing for {@link d_2}: {@code a} is the field's tag.
 */
public final class a_2 implements d_2 {

    public final int a;

    public a_2(int a) {
        this.a = a;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return d_2.class;
    }
}
