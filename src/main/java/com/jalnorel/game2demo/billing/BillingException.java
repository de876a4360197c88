/*
 * An exception that carries a BillingResult and uses its message as the exception message.
 */
package com.jalnorel.game2demo.billing;

public class BillingException extends Exception {

    private final BillingResult result;

    public BillingException(BillingResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public BillingResult getResult() {
        return result;
    }
}
