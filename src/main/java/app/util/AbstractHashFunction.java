/*
 * Sends both hashing paths to hashByteArray: text is first encoded with the given charset, and
 * byte arrays go straight to g with offset 0 and the full length. Subclasses supply withChar.
 */
package app.util;

import com.google.common.hash.i_2;
import com.google.common.hash.w_2;

import java.nio.charset.Charset;

public abstract class AbstractHashFunction implements i_2 {
  public static final char[] EMPTY_CHARS = {};

  @Override
  public i_2 d(CharSequence input, Charset charset) {
    return f(input, charset);
  }

  @Override
  public i_2 f(CharSequence input, Charset charset) {
    return hashByteArray(input.toString().getBytes(charset));
  }

  @Override
  public w_2 c(byte[] input) {
    return hashByteArray(input);
  }

  public abstract i_2 withChar(char c);
  public i_2 hashByteArray(byte[] str) {
    return g(0, str.length, str);
  }
}
