package sybedor.androinstudio.drwordsearch.board.generator;

import java.util.ArrayList;
import java.util.List;

public class WordUtils {

    // Counts how often c occurs in str. Doesn't handle nulls.
    public static int countChar(String str, char c) {
        int count = 0;
        for (char element : str.toCharArray()) {
            if (element == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns each character of str once, in order of first appearance.
     */
    public static Character[] distinctChars(String str) {
        // contains() is a linear scan, so this is quadratic in the string length. Example: "abca"
        // gives [a,b,c].
        List<Character> chars = new ArrayList<Character>();
        for (int i = 0; i < str.length(); i++) {
            if (!chars.contains(str.charAt(i))) {
                chars.add(str.charAt(i));
            }
        }
        return chars.toArray(new Character[chars.size()]);
    }

    /**
     * StringBuilder.reverse keeps surrogate pairs together.
     */
    public static String reverse(String s) {
        return new StringBuilder(s).reverse().toString();
    }

}
