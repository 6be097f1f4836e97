package com.ap.studentkits.beans;

/**
 * The answer to an invoice upload; its status is the message of a PDF submission's answer.
 */
public class PdfResponse extends PdfSubmissionResponse {

    public String getStatus() {
        return getResponseMessage();
    }
}
