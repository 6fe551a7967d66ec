package app.base2;

import ic.d_2;

import mc.c_2;

import oc.a_2;

/**
 * Abstract aggregate of the view-model-level interfaces, with no members of its own.
 */
public abstract class ViewModelContracts implements
        d_2,
        c_2.b_2,
        a_2 {
}
