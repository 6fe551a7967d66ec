package ce;

import java.util.List;

public interface b_2 {

    /**
     * Makes one call per request and returns whatever list the implementation builds.
     */
    List<ge.a_2> a(pe.b_2 request);
}
