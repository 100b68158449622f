// Stand-in for firebase-encoders' ValueEncoder: writes a value through the writer's value context.
package com.google.firebase.encoders;

public interface ValueEncoder<T> extends Encoder<T, Object> {
}
