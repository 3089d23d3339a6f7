/*
 * Wraps an ActionRowListener so a data-bound layout can call dispatchClick, which forwards
 * straight to onClick.
 */
package com.velrobex.yunocalendar.revamp.ui.festive;

public class ActionRowClickHandler {
    public interface ActionRowListener{
        void onClick();
    }

    private ActionRowListener listener;

    public ActionRowClickHandler(ActionRowListener listener){
        this.listener = listener;
    }

    public void dispatchClick(){
        listener.onClick();
    }
}
