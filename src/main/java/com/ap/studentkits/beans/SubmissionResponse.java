package com.ap.studentkits.beans;

/**
 * The answer to a JSON submission: the same code and status as a PDF submission's.
 */
public class SubmissionResponse extends PdfSubmissionResponse {
}
