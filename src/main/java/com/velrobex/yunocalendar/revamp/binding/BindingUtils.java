/*
 * Holds only an init method whose body is empty, with no state.
 */
package com.velrobex.yunocalendar.revamp.binding;

public final class BindingUtils {

    public static void init(){
    }


}
