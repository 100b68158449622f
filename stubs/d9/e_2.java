// Stand-in for firebase-encoders' ObjectEncoderContext: the fields an object encoder adds.
package d9;

import java.io.IOException;

public interface e_2 {
    e_2 a(c_2 field, boolean value) throws IOException;

    e_2 b(c_2 field, Object value) throws IOException;

    e_2 e(c_2 field, long value) throws IOException;

    e_2 f(c_2 field, int value) throws IOException;
}
