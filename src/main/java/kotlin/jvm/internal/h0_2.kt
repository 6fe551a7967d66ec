/*
 * The companion's a builds a type parameter's text: "in " or "out " when p() is hd.r_2.IN or OUT,
 * nothing otherwise, followed by the name.
 */
package kotlin.jvm.internal

import hd.p_2

class h0_2 : p_2 {

    companion object {
        fun a(typeParameter: p_2): String {
            val builder = StringBuilder()
            when (typeParameter.p()) {
                hd.r_2.IN -> builder.append("in ")
                hd.r_2.OUT -> builder.append("out ")
                else -> {}
            }
            return builder.append(typeParameter.name).toString()
        }
    }
}
