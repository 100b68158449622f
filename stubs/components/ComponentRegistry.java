// Stand-in for Firebase's component registry (Firebase is not served by Maven Central): makes
// each component type once, on first request, and keeps it.
package components;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
    private static final ComponentRegistry instance = new ComponentRegistry();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static ComponentRegistry getInstance() {
        return instance;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
