// Stand-in for firebase-encoders' EncoderConfig: takes an object encoder per class.
package e9;

public interface a_2 {
    a_2 a(Class<?> clazz, d9.d_2<?> encoder);
}
