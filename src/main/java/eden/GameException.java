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

    public GameException(String string, Throwable throwable)
    {
        super(string, throwable);
    }
}
