// Stand-in for firebase-encoders' FieldDescriptor: a field's name and its properties by type.
package com.google.firebase.encoders;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, ?> properties;

    public FieldDescriptor(String name, Map<Class<?>, ?> properties) {
        this.name = name;
        this.properties = properties;
    }
}
