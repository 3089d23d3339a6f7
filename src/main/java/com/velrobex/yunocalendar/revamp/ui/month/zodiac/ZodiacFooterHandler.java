/*
 * Wraps a footer listener so a bound layout can call handleClick, which forwards straight to
 * onClick; the listener must be non-null when the footer is clicked.
 */
package com.velrobex.yunocalendar.revamp.ui.month.zodiac;

/**
 * Handler for zodiac footer.
 */
public class ZodiacFooterHandler {

    private ZodiacFooterListener listener;

    public ZodiacFooterHandler(ZodiacFooterListener listener) {
        this.listener = listener;
    }

    /**
     * Handle click.
     */
    public void handleClick() {
        listener.onClick();
    }

    public interface ZodiacFooterListener {
        void onClick();
    }
}
