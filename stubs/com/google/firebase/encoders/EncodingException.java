// Stand-in for firebase-encoders' EncodingException: an encoding that cannot be done.
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
