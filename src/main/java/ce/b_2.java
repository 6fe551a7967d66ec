/*
 * Interface with one method that takes a ClassId and returns a list of JavaAnnotation.
 */
package ce;

import java.util.List;

public interface b_2 {

    List<kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation> a(kotlin.reflect.jvm.internal.impl.name.ClassId request);
}
