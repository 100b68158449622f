// Stand-in for firebase-encoders' ObjectEncoderContext: the fields an object encoder adds.
package com.google.firebase.encoders;

import java.io.IOException;

/**
 * The library's context also takes double and float fields.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}
