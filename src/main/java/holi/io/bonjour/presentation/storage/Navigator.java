/*
 * Maps the stored "checkpoint" string to a router call and records new checkpoint values.
 */
package holi.io.bonjour.presentation.storage;

import android.app.Activity;

public class Navigator {

  SetupPrefs setupPrefs;

  holi.io.bonjour.presentation.navigation.Navigator router;

  // Resumes the setup flow at the saved checkpoint
  public void navigate(Activity activity) {
    // Unknown names and the empty default both fall through to openAuthSetup.
    switch (setupPrefs.checkpoint().get()) {
      case "SetupGenderActivity_":
        router.openGenderSetup(activity);
        break;
      case "SetupBonjourActivity_":
        router.openBonjourSetupSimple(activity);
        break;
      case "SetupConfigCustomActivity_":
        router.openCustomConfigDefault(activity);
        break;
      default:
        router.openAuthSetup(activity);
        break;
    }
  }

  /**
   * Stores its argument as the checkpoint, so saveLastName("SetupGenderActivity_") makes the next
   * navigate open gender setup.
   */
  public void saveLastName(String lastName) {
    setupPrefs.edit().checkpoint().put(lastName).apply();
  }
}
