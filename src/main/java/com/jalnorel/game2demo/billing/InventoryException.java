package com.jalnorel.game2demo.billing;

/**
 * Checked exception for inventory failures that carries only a message.
 */
public class InventoryException extends Exception {


    public InventoryException(String msg)
    {
        super(msg);
    }
}
