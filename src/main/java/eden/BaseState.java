/*
 * Declares an empty abstract base class with no fields or methods.
 */
package eden;

public abstract class BaseState {
}
