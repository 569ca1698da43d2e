// Stand-in for XXPermissions' OnPermission: a small working replacement written from this app's calls; not the library's code.
package com.hjq.permissions;

import java.util.List;

/**
 * 权限申请结果。部分授予时两个方法都会被调用。
 */
public interface OnPermission {

    /** granted：已授予的权限；all：是否全部授予。 */
    void hasPermission(List<String> granted, boolean all);

    /** denied：被拒绝的权限；never：其中是否有被永久拒绝（不再询问）的权限。 */
    void noPermission(List<String> denied, boolean never);
}
