/*
 * Holds a book id and its balance quantity as two strings, both set only through the constructor.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

public class Books implements Serializable {
    private String BOOK_ID;

    private String BALANCE_QTY;


    public Books(String bookId, String balance) {
        BOOK_ID = bookId;
        BALANCE_QTY = balance;
    }
}
