package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands for Icepick's @State (icepick), which marks a field whose value is kept in the saved
 * instance state. Icepick is not served by a registry, so this is a stand-in; it is kept at run
 * time because the stand-in Icepick finds the marked fields by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface State {
}
