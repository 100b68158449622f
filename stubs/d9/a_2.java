// Stand-in for firebase-encoders' Encoder: writes a value through a context.
package d9;

import java.io.IOException;

public interface a_2<TValue, TContext> {
    void a(TValue value, TContext context) throws IOException;
}
