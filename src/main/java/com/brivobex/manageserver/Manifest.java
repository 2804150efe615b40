/*
 * Holds one permission name, built by joining two string literals.
 */
package com.brivobex.manageserver;

public  final class Manifest {

    public static final class permission {
        public static final String android = "getui.permission.GetuiService" + ".com.dz_zhll.android";
    }
}
