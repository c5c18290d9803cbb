/*
 * Callback that passes the selected MenuModel entry to its implementer.
 */
package com.melviza.ttf.InterfaceModule;

import com.melviza.ttf.Models.MenuModel;

public interface MenuRedirect {
    void MenuRedirectEvent(MenuModel item);
}
