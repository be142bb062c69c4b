/*
 * Declares an empty public class Modem with no fields or methods.
 */
package controllers;

public class Modem {
}
