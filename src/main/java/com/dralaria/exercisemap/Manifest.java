/*
 * Holds a custom permission name as a constant that code can reference.
 */
package com.dralaria.exercisemap;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE="com.theappguruz.runwithmap.permission.MAPS_RECEIVE";
    }
}
