package com.ap.studentkits.beans;

/**
 * A class of the textbook lists: the same fields as a distribution class.
 */
public class ClassData extends ClassDetails {
}
