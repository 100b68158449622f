// Stand-in for firebase-encoders' EncoderConfig: takes an object encoder per class.
package com.google.firebase.encoders.config;

import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderConfig {
    EncoderConfig registerEncoder(Class<?> clazz, ObjectEncoder<?> encoder);
}
