/*
 * Lets the game ask the platform to show a short toast message.
 */
package com.evvivik.game;

public interface ToastInterface {
    public void toast(String message);
}
