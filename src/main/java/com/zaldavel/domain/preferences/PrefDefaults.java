/*
 * Fixed default theme and language values; the theme value backs unset theme reads.
 */
package com.zaldavel.domain.preferences;

import com.zaldavel.domain.entity.Language;
import com.zaldavel.domain.entity.ThemeType;

public class PrefDefaults {
  public static final ThemeType defaultTheme = ThemeType.HALFLIGHT;
  public static final Language defaultLanguage = Language.ENGLISH;
}
