/*
 * Stateless static array helpers: a null-or-empty check, joining elements with a separator,
 * mapping elements to strings through a callback, and a string membership test.
 */
package jp.zalvefen.android.screencaptureshortcut.util;

import android.text.TextUtils;

public class ArrayUtil {
    /**
     * Maps one element to its string form for toStringArray; despite the name it returns a string,
     * not a boolean.
     */
    public interface Predicate<E> {
        String toString(E element);
    }

    public static <E> boolean isEmpty(E[] array) {
        return array == null || array.length == 0;
    }

    /**
     * The separator goes before every element but the first, so join({"a","b"}, ",") gives "a,b";
     * a null element appears as "null" and an empty array gives "".
     */
    public static String join(Object[] array, String separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object o : array) {
            if (first) {
                first = false;
                sb.append(o);
            } else {
                sb.append(separator).append(o);
            }
        }
        return sb.toString();
    }

    public static String join(int[] array, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i : array) {
            // An empty builder marks the first element, which works because any int appends at
            // least one character.
            if (sb.length() == 0) {
                sb.append(i);
            } else {
                sb.append(separator).append(i);
            }
        }
        return sb.toString();
    }

    public static <E> String[] toStringArray(E[] array, Predicate<E> predicate) {
        String[] strings = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            strings[i] = predicate.toString(array[i]);
        }
        return strings;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null target matches a null entry; the loop
     * stops at the first hit.
     */
    public static boolean any(String[] array, String target) {
        boolean result = false;
        for (String s : array) {
            if (TextUtils.equals(s, target)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
