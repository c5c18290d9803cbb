/*
 * Declares an empty interface, with no methods, that classes may implement.
 */
package com.melviza.ttf.InterfaceModule;

public interface ActionCallBack {

}
