/*
 * Utility whose single static routine replaces each diagonal entry of a square Colt matrix with
 * its reciprocal, in place.
 */
package com.obbedor.algo.math.matrix.linalg;

import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.linalg.Property;

class Diagonal {
    protected Diagonal() {
        throw new RuntimeException("Non instantiable");
    }

    /**
     * 
     * @Description: 将方阵A的对角线元素原地取倒数，返回A是否非奇异
     *
     */
    public static boolean   inverse(DoubleMatrix2D A) {
        Property.DEFAULT.checkSquare(A);
        boolean isNonSingular = true;
        int i = A.rows();
        while (--i >= 0) {
            double v = A.getQuick(i, i);
            isNonSingular &= (v != 0.0);
            // A zero entry becomes Infinity but the loop continues, so a diagonal of 2,0 becomes
            // 0.5,Infinity and the method returns false.
            A.setQuick(i, i, 1.0 / v);
        }
        return isNonSingular;
    }
}
