/*
 * Empty class declaring no fields or methods and no supertype beyond Object.
 */
package pl.qualanix.base.sockets.complex;

public class ComplexClientHandler {
}
