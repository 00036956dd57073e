/*
 * Stores a currency name together with its count of decimal places, exposed through getters and
 * rendered by toString.
 */
package cn.m4399.recharge.model;

public class PayCurrency {
    private String name;
    private int decimals;
    
    public PayCurrency(String name, int decimals) {
        super();
        this.name = name;
        this.decimals = decimals;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PayCurrency: [" + name + ", " + decimals + "]";
    }

    public int getDecimals() {
        return decimals;
    }

}
