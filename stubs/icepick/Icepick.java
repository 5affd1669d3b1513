package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Stands for Icepick (icepick.Icepick), which saves the @State fields of an object into a Bundle and
 * restores them from it. Icepick is not served by a registry, so this is a stand-in that does the
 * same by reflection over the fields declared by the object's own class. Each value is kept under
 * "class name.field name"; a null value is not kept.
 */
public final class Icepick {

    private Icepick() {
    }

    /**
     * Puts each non-null @State field of target into state: a Parcelable as a Parcelable, a list of
     * Parcelables as a Parcelable list, anything else Serializable (String, boxed primitives...) as
     * a Serializable.
     */
    @SuppressWarnings("unchecked")
    public static <T> void saveInstanceState(T target, Bundle state) {
        try {
            for (Field field : stateFields(target)) {
                String key = key(field);
                Object value = field.get(target);
                if (value == null) {
                    continue;
                }
                if (value instanceof Parcelable) {
                    state.putParcelable(key, (Parcelable) value);
                } else if (isParcelableList(value)) {
                    state.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
                } else if (value instanceof Serializable) {
                    state.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("a Bundle cannot keep @State field " + key);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets each @State field of target that state holds a value for. A null state, as on a first
     * start, restores nothing.
     */
    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state == null) {
            return;
        }
        try {
            for (Field field : stateFields(target)) {
                if (state.containsKey(key(field))) {
                    field.set(target, state.get(key(field)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ArrayList<Field> stateFields(Object target) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field field : target.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(State.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static boolean isParcelableList(Object value) {
        if (!(value instanceof ArrayList)) {
            return false;
        }
        for (Object item : (ArrayList<?>) value) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }
}
