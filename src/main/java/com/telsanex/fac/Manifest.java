/*
 * Holds the app's custom permission names as string constants inside a nested permission class.
 */
package com.telsanex.fac;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telsanex.fac.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.telsanex.fac.permission.RECEIVE_ADM_MESSAGE";
        public static final String UA_DATA = "com.telsanex.fac.permission.UA_DATA";
    }
}
