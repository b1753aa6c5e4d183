/*
 * Holds a single integer count, read through getCount, with no setter.
 */
package com.ql.prizeclaw.mvp.model.entiy;

public class BookMachineTicketConut {

    private int count;

    public int getCount() {
        return count;
    }
}
