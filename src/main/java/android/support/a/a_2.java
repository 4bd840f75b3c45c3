/*
 * Groups int constants into two nested holders. The first holds one named identifier per field.
 * The second holds two int arrays plus index constants that name positions within those arrays.
 * All values are compile-time constants, so code that reads them gets the number inlined.
 */
package android.support.a;

public final class a_2 {

  /**
   * Values are unique here and rise in the same order as the alphabetical order of the names, from
   * action_container up to title, with gaps between some neighbours.
   */
  public static final class a_3 {
    public static final int action_container =
        0x7f0a0010;
    public static final int action_divider =
        0x7f0a0012;
    public static final int action_image =
        0x7f0a0013;
    public static final int action_text =
        0x7f0a0019;
    public static final int actions =
        0x7f0a001a;
    public static final int async =
        0x7f0a0030;
    public static final int blocking =
        0x7f0a003e;
    public static final int chronometer =
        0x7f0a0079;
    public static final int forever =
        0x7f0a00d4;
    public static final int icon =
        0x7f0a00f2;
    public static final int icon_group =
        0x7f0a00f4;
    public static final int info =
        0x7f0a00fe;
    public static final int italic =
        0x7f0a0114;
    public static final int line1 =
        0x7f0a0132;
    public static final int line3 =
        0x7f0a0133;
    public static final int normal =
        0x7f0a0193;
    public static final int notification_background =
        0x7f0a0194;
    public static final int notification_main_column =
        0x7f0a0195;
    public static final int notification_main_column_container =
        0x7f0a0196;
    public static final int right_icon =
        0x7f0a01cc;
    public static final int right_side =
        0x7f0a01cd;
    public static final int tag_transition_group =
        0x7f0a0221;
    public static final int text =
        0x7f0a0224;
    public static final int text2 =
        0x7f0a0226;
    public static final int time =
        0x7f0a0235;
    public static final int title =
        0x7f0a0236;
  }

  /**
   * Each index constant is a position in the array named by its prefix, not a value of its own;
   * for example, FontFamily_* indexes FontFamily and FontFamilyFont_* indexes FontFamilyFont.
   */
  public static final class b_2 {
    /**
     * Six ascending entries, addressed by the FontFamily_* indices 0 through 5 declared below.
     */
    public static final int[] FontFamily =
        {
        0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e,
        0x7f04012f, 0x7f040130
      };

    /**
     * Six ascending entries; the FontFamilyFont_* indices follow this value order rather than the
     * order in which the index constants are declared.
     */
    public static final int[] FontFamilyFont =
        {
        0x1010532, 0x1010533, 0x101053f, 0x7f040129,
        0x7f040131, 0x7f040132
      };

    /**
     * Example: FontFamily[FontFamily_fontProviderAuthority] reads index 0, which is the first
     * entry, 0x7f04012b.
     */
    public static final int FontFamily_fontProviderAuthority =
        0;

    public static final int FontFamily_fontProviderCerts =
        1;

    public static final int FontFamily_fontProviderFetchStrategy =
        2;

    public static final int FontFamily_fontProviderFetchTimeout =
        3;

    public static final int FontFamily_fontProviderPackage =
        4;

    public static final int FontFamily_fontProviderQuery =
        5;

    public static final int FontFamilyFont_android_font =
        0;

    /**
     * Index 2 selects 0x101053f, while android_fontWeight at index 1 selects 0x1010533, so a
     * swapped index here would read the wrong entry.
     */
    public static final int FontFamilyFont_android_fontStyle =
        2;

    public static final int FontFamilyFont_android_fontWeight =
        1;

    /**
     * Indices 3 to 5 select the last three entries of FontFamilyFont.
     */
    public static final int FontFamilyFont_font =
        3;

    public static final int FontFamilyFont_fontStyle =
        4;

    public static final int FontFamilyFont_fontWeight =
        5;
  }
}
