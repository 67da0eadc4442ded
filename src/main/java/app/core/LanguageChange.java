package app.core;

import androidx.lifecycle.MutableLiveData;

public final class LanguageChange {
  /**
   * LANGUAGE is initialized before INSTANCE because of textual order, and it is one shared instance
   * for the whole process. It carries the language code each time the user switches language.
   */
  public static final MutableLiveData<String> LANGUAGE = new MutableLiveData<>();
  public static final LanguageChange INSTANCE = new LanguageChange();
}
