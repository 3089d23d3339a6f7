/*
 * Wraps an ActionCardListener so a data-bound layout can call dispatchClick, which forwards
 * straight to onClick.
 */
package com.velrobex.yunocalendar.revamp.ui.detail;

public class ActionCardClickHandler {
    public interface ActionCardListener {
        void onClick();
    }

    private ActionCardListener listener;

    public ActionCardClickHandler(ActionCardListener listener){
        this.listener = listener;
    }

    public void dispatchClick(){
        listener.onClick();
    }
}
