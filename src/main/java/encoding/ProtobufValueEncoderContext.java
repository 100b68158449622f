/*
 * Mutable state around one ProtobufWriter. The flags start false and field starts null, so code
 * that reuses an instance must set them before each value; only objEncoderCtx is fixed.
 */
package encoding;

import com.google.firebase.encoders.FieldDescriptor;

/**
 * The context a value encoder writes through: {@code encoded} whether it was used,
 * {@code skipDefault} whether default values are skipped, {@code field} the field;
 * {@code objEncoderCtx} the writer that does the writing.
 */
public final class ProtobufValueEncoderContext {

    public boolean encoded = false;
    public boolean skipDefault = false;
    public FieldDescriptor field;
    public final ProtobufWriter objEncoderCtx;

    public ProtobufValueEncoderContext(ProtobufWriter objEncoderCtx) {
        this.objEncoderCtx = objEncoderCtx;
    }
}
