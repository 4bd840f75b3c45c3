/*
 * Starts the app's setup screens and main screens from the calling Activity or Context, either by
 * building an explicit Intent with string-keyed extras or by delegating to a target activity's
 * static start or launch helper. Most methods then call ActivityTransitions.animateIn or
 * animateOut on the caller, and several also finish the caller or clear the task so Back cannot
 * return to it. The storage field is read only by openBrowserWithToken, and AppNavigator assigns
 * it while building its single instance.
 */
package holi.io.bonjour.presentation.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.presentation.activity.alarm.settings.SettingsAlarmActivity_;
import holi.io.bonjour.presentation.barcode.BarcodeCaptureActivity;
import holi.io.bonjour.presentation.model.HueModel;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.view.activity.ConnectionMusicSelectionActivity_;
import holi.io.bonjour.presentation.view.activity.HelpActivity_;
import holi.io.bonjour.presentation.view.activity.HueActivity_;
import holi.io.bonjour.presentation.view.activity.HueProductActivity_;
import holi.io.bonjour.presentation.view.activity.MainActivity_;
import holi.io.bonjour.presentation.view.activity.NestLocationActivity;
import holi.io.bonjour.presentation.view.activity.NestProductActivity;
import holi.io.bonjour.presentation.view.activity.SetupAuthActivity;
import holi.io.bonjour.presentation.view.activity.SetupBiometryActivity_;
import holi.io.bonjour.presentation.view.activity.SetupBiometrySuccessActivity_;
import holi.io.bonjour.presentation.view.activity.SetupBirthdayActivity;
import holi.io.bonjour.presentation.view.activity.SetupBonjourActivity;
import holi.io.bonjour.presentation.view.activity.SetupBonjourActivity_;
import holi.io.bonjour.presentation.view.activity.SetupBonjourLoadingActivity_;
import holi.io.bonjour.presentation.view.activity.SetupConfigCustomActivity_;
import holi.io.bonjour.presentation.view.activity.SetupConfigProfileActivity;
import holi.io.bonjour.presentation.view.activity.SetupConfigRythmActivity;
import holi.io.bonjour.presentation.view.activity.SetupConfigWorkActivity;
import holi.io.bonjour.presentation.view.activity.SetupFailedActivity;
import holi.io.bonjour.presentation.view.activity.SetupGenderActivity;
import holi.io.bonjour.presentation.view.activity.SetupHelpActivity_;
import holi.io.bonjour.presentation.view.activity.SetupHourActivity;
import holi.io.bonjour.presentation.view.activity.SetupLanguageActivity_;
import holi.io.bonjour.presentation.view.activity.SetupSuccessActivity_;
import holi.io.bonjour.presentation.view.activity.SetupUpdateActivity;
import holi.io.bonjour.presentation.view.activity.SetupWhereActivity;
import holi.io.bonjour.presentation.view.activity.SetupWifiActivity_;
import holi.io.bonjour.presentation.view.activity.SetupWifiFailedActivity;
import holi.io.bonjour.presentation.view.activity.SetupWifiProcessActivity_;
import holi.io.bonjour.presentation.view.activity.SetupWifiSuccessActivity;
import holi.io.bonjour.presentation.view.activity.SleepCompanionActivity;
import holi.io.bonjour.presentation.view.activity.WebViewActivity_;

import java.util.List;

/**
 * Navigator that starts the app's activities
 */
public class Navigator {

    /**
     * Package-visible so a subclass can assign it, as AppNavigator.initStorage does. It must be
     * non-null before openBrowserWithToken runs, since that method reads the companion token from
     * it.
     */
    SetupPrefs storage;

    /**
     * Hands ssid, password and serial to the loading screen under extra_ssid, extra_password and
     * extra_serial, then finishes the caller so it leaves the back stack; null arguments simply
     * become null extras.
     */
    public void openBonjourLoading(Activity activity, String ssid,
            String password, String serial){

        Intent intent = new Intent(activity, SetupBonjourLoadingActivity_.class);
        intent.putExtra("extra_ssid", ssid);
        intent.putExtra("extra_password", password);
        intent.putExtra("extra_serial", serial);

        activity.startActivity(intent);
        ActivityTransitions.animateOut(activity);
        activity.finish();
    }

    /**
     * The failure screen is pushed on top without finishing the caller, so Back returns to the
     * screen that failed.
     */
    public void openSetupFailed(Activity activity){
        SetupFailedActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    public void openSetupSuccess(Activity activity){

        // NEW_TASK with CLEAR_TASK makes this screen the root, so Back cannot return to the scan.
        Intent intent = new Intent(activity, SetupSuccessActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        ActivityTransitions.animateIn(activity);
    }

    /**
     * Replaces the caller: the Wi-Fi screen starts and the caller finishes, so the flow cannot
     * step back to it.
     */
    public void openSetupWifi(Activity activity){
        activity.startActivity(new Intent(activity, SetupWifiActivity_.class));
        ActivityTransitions.animateIn(activity);
        activity.finish();
    }

    /**
     * No transition animation is run here, unlike most of the other openers.
     */
    public void openBarcodeCapture(Activity activity) {
        BarcodeCaptureActivity.start(activity);
    }

    public void openWifiFailed(Activity activity){
        SetupWifiFailedActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    public void openWifiSuccess(Activity activity){
        SetupWifiSuccessActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    /**
     * Replaces the caller in the same way as openSetupWifi, finishing it after starting the
     * process screen.
     */
    public void openWifiProcess(Activity activity){
        activity.startActivity(new Intent(activity, SetupWifiProcessActivity_.class));
        ActivityTransitions.animateIn(activity);
        activity.finish();
    }

    /**
     * Goes through SetupUpdateActivity.launch and then finishes the caller, so the update screen
     * takes its place.
     */
    public void openSetupUpdate(Activity activity) {
        SetupUpdateActivity.launch(activity);
        ActivityTransitions.animateIn(activity);
        activity.finish();
    }

    /**
     * Keeps the caller on the back stack and uses the animateOut transition;
     * openBonjourSetupSimple reaches the same activity family through SetupBonjourActivity.start
     * with no animation.
     */
    public void openBonjourSetup(Activity activity) {
        activity.startActivity(new Intent(activity, SetupBonjourActivity_.class));
        ActivityTransitions.animateOut(activity);
    }

    /**
     * The requestCode is passed unchanged to launchForResult, so the caller can match the result
     * it gets back against it.
     */
    public void openHourSetupAt(Activity activity, int requestCode) {
        SetupHourActivity.launchForResult(activity,  requestCode);
        ActivityTransitions.animateIn(activity);
    }

    public void openHourSetup(Activity activity) {
        SetupHourActivity.launch(activity);
        ActivityTransitions.animateIn(activity);
    }

    public void openHelp(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity_.class));
        ActivityTransitions.animateIn(activity);
    }

    public void openBiometrySetup(Activity activity) {
        activity.startActivity(new Intent(activity, SetupBiometryActivity_.class));
        ActivityTransitions.animateIn(activity);
        activity.finish();
    }

    /**
     * NEW_TASK with CLEAR_TASK discards every activity in the current task, so the caller is
     * removed without an explicit finish and Back from the main screen leaves the app.
     */
    public void openMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        ActivityTransitions.animateOut(activity);
    }

    /**
     * Shorthand for openCustomConfig with clearTask false, which keeps the existing back stack.
     */
    public void openCustomConfigDefault(Activity activity) {
        openCustomConfig(activity, false);
    }

    /**
     * With clearTask true the custom-config screen becomes the only activity in a fresh task, as
     * in openMain; with false it is pushed on top. No transition animation runs in either case.
     */
    public void openCustomConfig(Activity activity, boolean clearTask) {
        Intent intent = new Intent(activity, SetupConfigCustomActivity_.class);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    public void openHowTo(Activity activity) {
        // Implicit ACTION_VIEW intent for a fixed web page; startActivity throws
        // ActivityNotFoundException if no installed app can handle it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.vendor.example/howto/")));
    }

    /**
     * Takes a Context rather than an Activity, and Android requires NEW_TASK when an activity is
     * started from a non-Activity context. The requestCode travels as extra_type and bonjourId as
     * extra_title; plain startActivity is used, so no result comes back to the caller.
     */
    public void openMusicSelection(Context context, int requestCode, String bonjourId) {
        Intent intent = new Intent(context, ConnectionMusicSelectionActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_type", requestCode);
        intent.putExtra("extra_title", bonjourId);
        context.startActivity(intent);
    }

    public void openSetupHelp(Activity activity) {
        activity.startActivity(new Intent(activity, SetupHelpActivity_.class));
        ActivityTransitions.animateIn(activity);
    }

    public void openHue(Activity activity, String serviceId){
        Intent intent = new Intent(activity, HueActivity_.class);
        intent.putExtra("extra_service_id", serviceId);
        activity.startActivity(intent);
        ActivityTransitions.animateIn(activity);
    }

    /**
     * HueModel is put directly as an extra, so it must be Parcelable or Serializable for putExtra
     * to accept it; openHue and this method share the extra_service_id key.
     */
    public void openHueProduct(Activity activity, HueModel product, String serviceId){
        Intent intent = new Intent(activity, HueProductActivity_.class);
        intent.putExtra("extra_hue_product", product);
        intent.putExtra("extra_service_id", serviceId);
        activity.startActivity(intent);
        ActivityTransitions.animateIn(activity);
    }

    public void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity_.class);
        // This key is upper-case EXTRA_URL, unlike the lower-case extra_ keys used by the other
        // openers.
        intent.putExtra("EXTRA_URL", url);
        context.startActivity(intent);
    }

    /**
     * Finishes the caller after starting the success screen, so Back skips the biometry step.
     */
    public void openBiometrySuccess(Activity activity) {
        activity.startActivity(new Intent(activity, SetupBiometrySuccessActivity_.class));
        ActivityTransitions.animateIn(activity);
        activity.finish();
    }

    public void openGenderSetup(Activity activity) {
        SetupGenderActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    /**
     * Clears the current task like openMain, then attaches the services as an array extra because
     * putExtra takes the array form, not a List.
     */
    public void openAlarmSettings(Activity activity, List<ServiceModel> serviceModels) {

        Intent intent = new Intent(activity, SettingsAlarmActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A null or empty list adds no serviceModels extra at all, so the settings screen finds it
        // absent rather than empty.
        if(!ListUtils.isNullOrEmpty(serviceModels)) {
            // The array is sized exactly to the list, so toArray fills it in place; for example
            // three services give a length-three array holding the same three objects.
            ServiceModel[] serviceModelsArray = new ServiceModel[serviceModels.size()];
            serviceModels.toArray(serviceModelsArray);
            intent.putExtra("serviceModels", serviceModelsArray);
        }
        activity.startActivity(intent);

        ActivityTransitions.animateIn(activity);
    }

    public void openLanguageSetup(Activity activity) {
        Intent intent = new Intent(activity, SetupLanguageActivity_.class);
        // This entry point always asks for the welcome view by setting intent_extra_show_welcome
        // to true.
        intent.putExtra("intent_extra_show_welcome", true);
        activity.startActivity(intent);

        ActivityTransitions.animateIn(activity);
    }

    public void openWhereSetup(Activity activity) {
        SetupWhereActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    public void openProfileSetup(Activity activity) {
        SetupConfigProfileActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    public void openBirthdaySetup(Activity activity) {
        SetupBirthdayActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    /**
     * Unlike openBonjourSetup, this starts through the activity's own helper and runs no
     * transition.
     */
    public void openBonjourSetupSimple(Activity activity) {
        SetupBonjourActivity.start(activity);
    }

    public void openAuthSetup(Activity activity) {
        SetupAuthActivity.start(activity);
    }

    public void openWorkSetup(Activity activity) {
        SetupConfigWorkActivity.start(activity);
        ActivityTransitions.animateIn(activity);
    }

    public void openRhythmSetup(Activity activity) {
        SetupConfigRythmActivity.start(activity);
    }

    /**
     * Both Nest openers pass serviceId (and position) straight to the activity helpers with no
     * transition.
     */
    public void openNestProduct(Activity activity, String serviceId) {
        NestProductActivity.start(activity, serviceId);
    }

    public void openNestLocation(Activity activity, String serviceId, int position) {
        NestLocationActivity.start(activity, serviceId, position);
    }

    /**
     * Passes userToken and isLogged through unchanged to SleepCompanionActivity.start.
     */
    public void openSleepCompanion(Activity activity, String userToken, boolean isLogged) {
        SleepCompanionActivity.start(activity, userToken, isLogged);
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW and asks it, through
     * Browser.EXTRA_HEADERS, to send a Companion-Token request header with the stored token; the
     * receiving app decides whether to honour that extra.
     */
    public void openBrowserWithToken(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        Bundle headers = new Bundle();
        // The token is read at call time, so a value saved after an earlier call is picked up on
        // the next one.
        headers.putString("Companion-Token", storage.companionToken().get());
        intent.putExtra(Browser.EXTRA_HEADERS, headers);
        context.startActivity(intent);
    }
}
