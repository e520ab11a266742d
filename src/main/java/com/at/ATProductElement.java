package com.at;

import java.net.URLEncoder;

/**
 * One product of a hit: its name, quantity and amount.
 */
public class ATProductElement {

    private final String name;
    private final int quantity;
    private final double amount;

    public ATProductElement(String name, int quantity, double amount) {
        this.name = name;
        this.quantity = quantity;
        this.amount = amount;
    }

    /**
     * The product's parameters numbered by its place in the hit: "&pdt1=name&qte1=2&mt1=9.5".
     */
    public String toParamString(int index) {
        // Only the name is URL-encoded. Quantity and amount go in as Java prints them, so an
        // amount of 10 reads "10.0".
        return "&" + ATParams.KEY.PDT + index + "=" + URLEncoder.encode(name)
                + "&" + ATParams.KEY.QTE + index + "=" + quantity
                + "&" + ATParams.KEY.MT + index + "=" + amount;
    }
}
