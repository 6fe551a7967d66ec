package ce;

public interface j_2 {

    /**
     * Takes one JavaClass reference and returns a single ClassDescriptor result.
     */
    kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor a(kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass ref);
}
