package com.ap.studentkits.activity;

import com.ap.studentkits.beans.PdfSubmissionResponse;

/**
 * The answer to a transfer's challan upload.
 */
public class PdfTransferSubmissionResponse extends PdfSubmissionResponse {
}
