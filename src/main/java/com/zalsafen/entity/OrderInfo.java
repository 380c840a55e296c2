/*
 * Order data handed to channel pay calls: the game's own order ID, an amount and a free-form
 * extras string.
 */
package com.zalsafen.entity;

public class OrderInfo {

    private String cpOrderID;
    /**
     * A plain double with no unit, rounding or range check, so zero or negative amounts are stored
     * as given.
     */
    private double amount;
    private String extrasParams;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }
}
