/*
 * Holds a constant set of two c_2 values, built by q_2.r0 from the kotlin.internal NoInfer and
 * Exact annotation names.
 */
package model;

import Bf.q_2;
import Eg.c_2;

import java.util.Set;

public final class NoInferAnnotations {

    public static final Set<c_2> NO_INFER_ANNOTATIONS = q_2.r0(new c_2[]{new c_2("kotlin.internal.NoInfer"), new c_2("kotlin.internal.Exact")});
}
