// Stand-in for firebase-encoders' ObjectEncoder: writes an object's fields through e_2.
package d9;

public interface d_2<T> extends a_2<T, e_2> {
}
