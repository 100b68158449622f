package tasks;

/**
 * A stream of values of type T, as a ContentSource gives it.
 */
public class ValueStream<T> {
}
