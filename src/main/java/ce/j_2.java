package ce;

public interface j_2 {

    /**
     * Takes one ge.g_2 reference and returns a single qd.e_2 result.
     */
    qd.e_2 a(ge.g_2 ref);
}
