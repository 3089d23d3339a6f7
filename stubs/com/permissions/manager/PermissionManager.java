// Stand-in for the permissions manager library (com.permissions.manager, not served): the same as the stand-in
// PermissionHelper; the app asks for permissions through com.noelchew.permissions.PermissionUtils.
package com.permissions.manager;

import com.permissions.helper.PermissionHelper;

public class PermissionManager extends PermissionHelper {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() { return INSTANCE; }
}
