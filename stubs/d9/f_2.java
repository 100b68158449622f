// Stand-in for firebase-encoders' ValueEncoder: writes a value through the writer's value context.
package d9;

public interface f_2<T> extends a_2<T, Object> {
}
