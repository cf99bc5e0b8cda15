/*
 * Copies an array into a new HashSet, dropping duplicates. A null array throws
 * NullPointerException.
 */
package au.com.cytania.security.util;

import java.util.HashSet;
import java.util.Set;

public class CollectionUtils {
    public static <T> Set<T> getHashSet(final T[] elements) {
        final Set<T> set = new HashSet<T>(elements.length);

        for (final T element : elements) {
            set.add(element);
        }

        return set;
    }
}
