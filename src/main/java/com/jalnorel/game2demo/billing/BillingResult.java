/*
 * Pairs a store response code with a text. Code 0 counts as success and any other code, such as 1,
 * as failure.
 */
package com.jalnorel.game2demo.billing;

public class BillingResult {

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }
}
