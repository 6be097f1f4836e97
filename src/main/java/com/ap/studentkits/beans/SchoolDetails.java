package com.ap.studentkits.beans;

/**
 * A school of a load: the same fields as a mandal officer's school.
 */
public class SchoolDetails extends SchoolDetailsMEO {
}
