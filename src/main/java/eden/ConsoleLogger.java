package eden;

/**
 * Logger that prints each message to standard output.
 */
public class ConsoleLogger extends Log2 {

	@Override
	protected void print(String message) {
		// Each message becomes one line on standard output.
		System.out.println(message);
	}
}
