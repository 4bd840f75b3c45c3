/*
 * Static helpers that treat a null collection the same as an empty one.
 */
package holi.io.bonjour.data.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

  public static boolean isNullOrEmpty(Collection collection) {
    return (collection == null || collection.isEmpty());
  }

  /**
   * Returns 0 for both null and empty input, so sizeOf(null) is 0, and a three-element list gives
   * 3.
   */
  public static int sizeOf(List collection) {
    return isNullOrEmpty(collection) ? 0 : collection.size();
  }

  /**
   * A null argument yields a new ArrayList on every call, so adding to it never changes the
   * caller's field; a non-null list is returned unchanged.
   */
  public static <T> List<T> emptyIfNull(List<T> collection) {
    return (collection == null ? new ArrayList<T>() : collection);
  }

}
