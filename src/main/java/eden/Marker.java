/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package eden;

public abstract class Marker {}
