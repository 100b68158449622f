package encoding;

/**
 * A value written as its number, d(), like an enum's ordinal.
 */
public interface c_2 {

    int d();
}
