/*
 * Checks that ObjectEncoderRegistry writes objects in the protobuf wire format. Registered
 * ObjectEncoder callbacks name each field through a FieldDescriptor that carries a Protobuf tag.
 * The encode helper registers encoders for Msg and its nested Inner, so every test uses the same
 * setup. The tests cover each kind of value, the omission of defaults and nulls, and the errors
 * for an unregistered type or a field without a tag.
 */
package encoding;

import static org.junit.Assert.*;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.ByteArrayOutputStream;
import java.util.*;
import org.junit.Test;

public class ObjectEncoderRegistryTest {
    enum Kind { A, B, C }
    static final class Inner { int x; }
    static final class Msg {
        String s = ""; long n; boolean b; byte[] bytes = {}; Inner inner = new Inner();
        List<String> list = List.of(); Map<String, Integer> map = Map.of(); Kind kind = Kind.A;
        ProtoEnum num = () -> 0; double d; float f; Object other;
    }

    static FieldDescriptor f(int tag) {
        // The field number comes from this Protobuf annotation; a descriptor without one cannot be
        // encoded, as the last test shows.
        return new FieldDescriptor("f" + tag, Collections.singletonMap(Protobuf.class, new ProtobufImpl(tag)));
    }

    static byte[] encode(Object o) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new registry is built on every call, so nothing registered carries over between tests.
        new ObjectEncoderRegistry.Builder()
                .registerEncoder(Msg.class, (ObjectEncoder<Msg>) (m, c) -> c.add(f(1), m.s).add(f(2), m.n).add(f(3), m.b)
                        .add(f(4), m.bytes).add(f(5), m.inner).add(f(6), m.list).add(f(7), m.map)
                        .add(f(8), m.kind).add(f(9), m.num).add(f(10), m.d).add(f(11), m.f).add(f(12), m.other))
                .registerEncoder(Inner.class, (ObjectEncoder<Inner>) (i, c) -> c.add(f(1), i.x))
                .build().encode(o, out);
        return out.toByteArray();
    }

    @Test
    public void writesEachKindOfField() throws Exception {
        Msg m = new Msg();
        m.s = "hi"; m.n = 300; m.b = true; m.bytes = new byte[] {1, 2}; m.inner.x = 150;
        m.list = Arrays.asList("a", "", null); m.map = Collections.singletonMap("k", 1);
        m.kind = Kind.C; m.num = () -> 5; m.d = 1.0; m.f = 1.0f;
        // Each field starts with a tag byte equal to the field number shifted left by 3, ORed with
        // the wire type. For example, field 1 as a length-delimited value gives 0x0A, and 300 as a
        // varint gives 0xAC 0x02. List items each get their own field 6 entry: the empty string is
        // still written, while the null is dropped. Kind.C is written as its ordinal 2 and the
        // ProtoEnum as its number 5. The double and the float are written as fixed-width
        // little-endian values.
        assertArrayEquals(new byte[] {
                0x0A, 2, 'h', 'i', 0x10, (byte) 0xAC, 2, 0x18, 1, 0x22, 2, 1, 2,
                0x2A, 3, 0x08, (byte) 0x96, 1, 0x32, 1, 'a', 0x32, 0,
                0x3A, 5, 0x0A, 1, 'k', 0x10, 1, 0x40, 2, 0x48, 5,
                0x51, 0, 0, 0, 0, 0, 0, (byte) 0xF0, 0x3F, 0x5D, 0, 0, (byte) 0x80, 0x3F}, encode(m));
    }

    @Test
    public void skipsDefaultsAndNulls() throws Exception {
        // A fresh Msg holds only defaults: an empty string, zeros, false, empty bytes, list and
        // map, Kind.A and enum number 0. All of them are left out. So is the nested Inner, whose
        // only field is 0.
        assertEquals(0, encode(new Msg()).length);
        Msg m = new Msg();
        m.s = null; m.inner = null; m.list = null;
        assertEquals(0, encode(m).length);
        // Encoding null writes nothing and does not throw.
        assertEquals(0, encode(null).length);
    }

    @Test
    public void failsForTypesWithoutEncoderOrTag() throws Exception {
        EncodingException top = assertThrows(EncodingException.class, () -> encode("text"));
        // A top-level failure and a nested failure give different messages, so each assertion pins
        // down which path raised the error.
        assertEquals("No encoder for class java.lang.String", top.getMessage());
        Msg m = new Msg();
        m.other = new Thread();
        EncodingException nested = assertThrows(EncodingException.class, () -> encode(m));
        assertEquals("Couldn't find encoder for type java.lang.Thread", nested.getMessage());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectEncoderRegistry noTag = new ObjectEncoderRegistry.Builder()
                .registerEncoder(Inner.class, (ObjectEncoder<Inner>) (i, c) -> c.add(new FieldDescriptor("x", Map.of()), i.x)).build();
        Inner i = new Inner();
        i.x = 1;
        assertThrows(EncodingException.class, () -> noTag.encode(i, out));
    }
}
