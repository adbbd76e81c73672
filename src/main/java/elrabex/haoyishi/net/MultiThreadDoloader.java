/*
 * Declares a class with no fields or methods.
 */
package elrabex.haoyishi.net;

public class MultiThreadDoloader {
}
