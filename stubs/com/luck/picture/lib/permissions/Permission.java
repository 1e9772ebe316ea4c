// Stand-in for PictureSelector 2.x's RxPermissions (com.luck.picture.lib.permissions): only the members this app calls.
package com.luck.picture.lib.permissions;

/** The grant result of one permission. */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
