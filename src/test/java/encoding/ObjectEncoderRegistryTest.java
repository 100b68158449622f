package encoding;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.*;
import org.junit.Test;

public class ObjectEncoderRegistryTest {
    enum Kind { A, B, C }
    static final class Inner { int x; }
    static final class Msg {
        String s = ""; long n; boolean b; byte[] bytes = {}; Inner inner = new Inner();
        List<String> list = List.of(); Map<String, Integer> map = Map.of(); Kind kind = Kind.A;
        c_2 num = () -> 0; double d; float f; Object other;
    }

    static d9.c_2 f(int tag) {
        return new d9.c_2("f" + tag, Collections.singletonMap(d_2.class, new a_2(tag)));
    }

    static byte[] encode(Object o) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ObjectEncoderRegistry.Builder()
                .a(Msg.class, (d9.d_2<Msg>) (m, c) -> c.b(f(1), m.s).e(f(2), m.n).a(f(3), m.b)
                        .b(f(4), m.bytes).b(f(5), m.inner).b(f(6), m.list).b(f(7), m.map)
                        .b(f(8), m.kind).b(f(9), m.num).b(f(10), m.d).b(f(11), m.f).b(f(12), m.other))
                .a(Inner.class, (d9.d_2<Inner>) (i, c) -> c.f(f(1), i.x))
                .build().encode(o, out);
        return out.toByteArray();
    }

    @Test
    public void writesEachKindOfField() throws Exception {
        Msg m = new Msg();
        m.s = "hi"; m.n = 300; m.b = true; m.bytes = new byte[] {1, 2}; m.inner.x = 150;
        m.list = Arrays.asList("a", "", null); m.map = Collections.singletonMap("k", 1);
        m.kind = Kind.C; m.num = () -> 5; m.d = 1.0; m.f = 1.0f;
        assertArrayEquals(new byte[] {
                0x0A, 2, 'h', 'i', 0x10, (byte) 0xAC, 2, 0x18, 1, 0x22, 2, 1, 2,
                0x2A, 3, 0x08, (byte) 0x96, 1, 0x32, 1, 'a', 0x32, 0,
                0x3A, 5, 0x0A, 1, 'k', 0x10, 1, 0x40, 2, 0x48, 5,
                0x51, 0, 0, 0, 0, 0, 0, (byte) 0xF0, 0x3F, 0x5D, 0, 0, (byte) 0x80, 0x3F}, encode(m));
    }

    @Test
    public void skipsDefaultsAndNulls() throws Exception {
        assertEquals(0, encode(new Msg()).length);
        Msg m = new Msg();
        m.s = null; m.inner = null; m.list = null;
        assertEquals(0, encode(m).length);
        assertEquals(0, encode(null).length);
    }

    @Test
    public void failsForTypesWithoutEncoderOrTag() throws Exception {
        d9.b_2 top = assertThrows(d9.b_2.class, () -> encode("text"));
        assertEquals("No encoder for class java.lang.String", top.getMessage());
        Msg m = new Msg();
        m.other = new Thread();
        d9.b_2 nested = assertThrows(d9.b_2.class, () -> encode(m));
        assertEquals("Couldn't find encoder for type java.lang.Thread", nested.getMessage());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectEncoderRegistry noTag = new ObjectEncoderRegistry.Builder()
                .a(Inner.class, (d9.d_2<Inner>) (i, c) -> c.f(new d9.c_2("x", Map.of()), i.x)).build();
        Inner i = new Inner();
        i.x = 1;
        assertThrows(d9.b_2.class, () -> noTag.encode(i, out));
    }
}
