/*
 * Declares an empty public class with no fields or methods.
 */
package pe.teltavo;

public class NotificationPlaceholder {}
