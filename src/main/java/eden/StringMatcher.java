/*
 * matches forwards to a platform matcher that is created on first use and reused afterwards.
 */
package eden;

/**
 * 字符串比较抽象类
 */
public abstract class StringMatcher {
	private static StringMatcher instance;

	private static StringMatcher getInstance() {
		if (instance == null) {
			instance = Platform2.getInstance().createStringMatcher();
		}
		return instance;
	}

	public static boolean matches(String first, String second) {
		return getInstance().compare(first, second);
	}

	public abstract boolean compare(String first, String second);
}
