// Stand-in for the card-issuer plugin's payment (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** A scheduled card payment. */
public final class Payment {
    private final String id;
    private final String date;
    private final String amount;

    public Payment(String id, String date, String amount) {
        this.id = id;
        this.date = date;
        this.amount = amount;
    }

    public String getId() { return id; }
    /** MM/dd/yyyy */
    public String getDate() { return date; }
    public String getAmount() { return amount; }
}
