package eden;

/**
 * Standard Base64 codec over char arrays, using the "+" and "/" alphabet with "=" padding; every
 * call throws IllegalArgumentException on malformed input.
 */
public class Base64 {
	
	private static char[] ALPHABET = new char[64];
	static private byte[] DECODE_TABLE = new byte[128];
	
	static {
		char c = 'A';
		int pos = 0;
		for (; c <= 'Z'; ALPHABET[pos] = c++, ++pos);
		for (c = 'a'; c <= 'z'; ALPHABET[pos] = c++, ++pos);
		for (c = '0'; c <= '9'; ALPHABET[pos] = c++, ++pos);
		ALPHABET[pos++] = '+';
		ALPHABET[pos++] = '/';
		
		// Every slot starts at -1 so that any ASCII char outside the alphabet, including "=", is
		// rejected during decoding.
		java.util.Arrays.fill(DECODE_TABLE, (byte) -1);
		for (int i = 0; i < 64; ++i) 
			DECODE_TABLE[ALPHABET[i]] = (byte) i;
	}
	
	private Base64 () { }
	
	public static byte[] decode(String encoded) {
		return decode(encoded.toCharArray());
	}
	
	public static byte[] decode(char[] src) {
		return decode(src, 0, src.length);
	}
	
	public static byte[] decode(char[] input, int offset, int len) {
		// The length check comes before padding is stripped, so unpadded input such as "QQ" is
		// rejected even though it would decode.
		if (len % 4 != 0)
			throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
		while (len > 0 && input[offset + len - 1] == '=')
			len--;
		// Output size counts only the non-padding chars: "QUI=" keeps 3 chars, giving 3 * 3 / 4 =
		// 2 bytes.
		int outputLen = len * 3 / 4 ;
		byte[] output = new byte [outputLen];
		
		int inIndex = offset;
		int endIndex = offset + len;
		int outIndex = 0;
		
		while (inIndex < endIndex) {
			
			// Taking in the next four chars in input and place them in four bytes (c0, c1, c2, c3)
			// Missing trailing chars are read as 'A'
			
			char c0 = input[inIndex++];
			char c1 = input[inIndex++];
			// After padding is stripped the last group may hold only 2 or 3 chars; 'A' decodes to
			// zero and adds no bits.
			char c2 = inIndex < endIndex ? input[inIndex++] : 'A';
			char c3 = inIndex < endIndex ? input[inIndex++] : 'A';
			
			// Chars above 127 must be rejected here, because they would index past the 128-entry
			// table.
			if (c0 > 127 || c1 > 127 || c2 > 127 || c3 > 127)
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			
			byte b0 = DECODE_TABLE[c0];
			byte b1 = DECODE_TABLE[c1];
			byte b2 = DECODE_TABLE[c2];
			byte b3 = DECODE_TABLE[c3];
			
			if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0)
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			
			// The decoded information will be stored in three bytes (o0, o1, o2)
			// It's 24 bits width information split into 3 parts
			
			int o0 = b0 << 2 | b1 >>> 4;
			int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
			int o2 = ((b2 & 0x3) << 6) | b3;
			
			// Write o0, o1 and o2 into the output
			output[outIndex++] = (byte) o0;
			// These guards drop the zero bytes that the 'A' filler produces in a short final
			// group.
			if (outIndex < outputLen) output[outIndex++] = (byte) o1;
			if (outIndex < outputLen) output[outIndex++] = (byte) o2;
		}
		return output;
	}
	
	public static char[] encode(byte[] input) {
		return encode(input, 0, input.length);
	}

	public static char[] encode(byte[] input, int offset, int len) {
		// Calculate number of chars in output, + 2 is for rounding up
		int outputLen = (len * 4 + 2) / 3;
		// The output is padded to a multiple of 4 chars
		char[] output = new char[((len + 2) / 3) * 4];
		int inputIndex = offset;
		int endIndex = offset + len;
		int outIndex = 0;
		
		// Take in three bytes each time
		while (inputIndex < endIndex) {
			// Make sure we don't try to read beyond the end of the input
			int i0 = input[inputIndex++] & 0xff;
			int i1 = inputIndex < endIndex ? input[inputIndex++] & 0xff : 0;
			int i2 = inputIndex < endIndex ? input[inputIndex++] & 0xff : 0;
			
			// i0, i1, i2 represents 3 bytes
			int o0 = i0 >>> 2;
			int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
			int o3 = i2 & 0x3F;
			
			// o0 and o1 are always written
			// The third char (o2) depends on the size of the input
			// Same for the last char (o3)
			output[outIndex++] = ALPHABET[o0];
			output[outIndex++] = ALPHABET[o1];
			// Positions at or past outputLen fall only in the final group, and they receive '=' in
			// place of a data char.
			output[outIndex] = outIndex < outputLen ? ALPHABET[o2] : '=';
			++outIndex;
			output[outIndex] = outIndex < outputLen ? ALPHABET[o3] : '=';
			++outIndex;
		}
		
		return output;
	}
	
	public int count = 0;
}
