/*
 * Reordering the constants is harmless as long as each getNumber stays the same.
 */
package encoding;

/**
 * A value written as its number, getNumber(), like an enum's ordinal.
 */
public interface ProtoEnum {

    int getNumber();
}
