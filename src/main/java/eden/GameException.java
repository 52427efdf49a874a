/*
 * Unchecked exception for game errors, built with no arguments, a message, or a message and a
 * cause.
 */
package eden;

public class GameException extends RuntimeException
{
    public GameException()
    {
    }

    public GameException(String message)
    {
        super(message);
    }

    public GameException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
