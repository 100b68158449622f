// Stand-in for firebase-encoders' FieldDescriptor: a field's name and its properties by type.
package d9;

import java.util.Map;

public final class c_2 {
    public final String a;
    public final Map<Class<?>, ?> b;

    public c_2(String name, Map<Class<?>, ?> properties) {
        this.a = name;
        this.b = properties;
    }
}
