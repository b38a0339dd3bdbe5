/*
 * Holds one permission name string built from the push service name and this package.
 */
package com.fenvatia.client;

public final class Manifest {
    public final static class permission {
        //个推权限
        public static final String client = "getui.permission.GetuiService.com.fenvatia.client";
    }
}
