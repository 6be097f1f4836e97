package com.ap.studentkits.helper;

import com.ap.studentkits.beans.PdfSubmissionResponse;

/**
 * The answer to a vendor's bank account upload.
 */
public class PdfAccountSubmissionResponse extends PdfSubmissionResponse {
}
