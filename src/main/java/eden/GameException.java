package eden;

public class GameException extends RuntimeException
{
    public GameException()
    {
    }

    public GameException(String string)
    {
        super(string);
    }

    /**
     * The throwable argument is not passed on, so the cause is not kept.
     */
    public GameException(String string, Throwable throwable)
    {
        super(string);
    }
}
