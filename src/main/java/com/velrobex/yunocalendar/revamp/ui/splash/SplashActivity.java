package com.velrobex.yunocalendar.revamp.ui.splash;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.noelchew.storage.InstallationId;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.SplashBaseBinding;
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.eventbus.TnCDialogEvent;
import com.velrobex.yunocalendar.fragment.TncDialogFragment;
import com.velrobex.yunocalendar.helpers.InstallationRecordPrefs;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.RegionPrefs;
import com.velrobex.yunocalendar.model.InstallationRecord;
import com.velrobex.yunocalendar.refresh.ResetHelper;
import com.velrobex.yunocalendar.revamp.ui.base.BaseActivity;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

/**
 * Splash screen that opens MainActivity only after both proceedToMain has been called and the
 * first-run check has called markLaunchReady, whichever happens last.
 */
public class SplashActivity extends BaseActivity implements SplashView{


    private SplashBaseBinding binding;

    private FirebaseAuth auth;

    //Set once the first-run check has finished
    private boolean isDataReady = false;
    //Set when navigation was requested before the first-run check finished
    private boolean pendingNavigation = false;

    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel();
    }


    //Lazily obtains the SplashViewModel from the injected factory
    protected SplashViewModel getViewModel(){
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel.class);
        }
        return viewModel;
    }

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private SplashViewModel viewModel;
     /**
      * Decremented by handleError; starting at 3, the third error finishes the activity.
      */
     int retryCount = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Apply the preferred language, if one is set
        if (!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(context))) {
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = LanguagePrefs.getLocale(context);
            res.updateConfiguration(conf, dm);
        }

        binding = (SplashBaseBinding) getBinding();

        viewModel.setData(this);

        // onStart also registers, and EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //Show Website
        getViewModel().showWebsite();

        ResetHelper.resetAll();

        //Proceed to the main screen, or wait until the first-run check is done
        proceedToMain();


        //After a short delay, remove a matching signed-in Firebase user, then run the first-run check
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs on the creating thread 500 ms after onCreate, so the proceedToMain
                // call above has only set pendingNavigation, and navigation happens from
                // markLaunchReady.
                auth = FirebaseAuth.getInstance();
                if (auth.getCurrentUser() != null) {
                    // Only a current user for which isAnonymous() returns true is deleted and signed out.
                    if (auth.getCurrentUser().isAnonymous()) {
                        Log.d("SplashActivity", "mAuth UID: " + auth.getUid());
                        String uid = auth.getCurrentUser().getUid();
                        Log.d("SplashActivity", "mAuth.getCurrentUser UID: " + uid);

                        // Must come before signOut, because deleteOldUserData reads
                        // auth.getCurrentUser(), which is null once signed out.
                        deleteOldUserData(uid);

                        //Sign Out
                        auth.signOut();
                    }
                }

                // Runs whether or not a user was signed in.
                checkFirstRun();
            }
        }, 500);
    }

    @Override
    protected void onStart(){
        super.onStart();

        // Registers again after onStop unregistered, when the activity comes back to the
        // foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /*
        Deletes the signed-in user if it matches the given id, and removes its entry under the old users node
     */
    private void deleteOldUserData(String userID) {
        // delete() and removeValue() start asynchronous Firebase calls whose results are not
        // awaited. The database entry for userID is removed even when the signed-in user does not
        // match.
        if (auth.getCurrentUser() != null) {
            if (auth.getCurrentUser().getUid().equals(userID)) {
                auth.getCurrentUser().delete();
            }
        }
        //Remove the value from the old node
        FirebaseDatabase.getInstance().getReference(getString(R.string.old_users_node)).child(userID).removeValue();
    }

    /**
     * Either shows the terms dialog, leaving navigation to the TnCDialogEvent handler, or marks
     * the launch ready straight away.
     */
    private void checkFirstRun() {
        //A missing installation record means the app has not been run before
        InstallationRecord record = InstallationRecordPrefs.getInstallationRecord(context);

        //If it is blank, show the TNC
        if (record == null) {
            try{
                DialogFragment newFragment = new TncDialogFragment();
                newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.TnCDialog);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(newFragment, "TnCDialogFragment")
                        .commit();
            }
            catch (IllegalStateException e){
                // If the dialog cannot be committed, the launch goes on without it. No record is
                // written, so the dialog is tried again on the next launch.
                e.printStackTrace();
                markLaunchReady();
            }
        }
        else {
            //Records created before version 8 get their device id set again
            boolean regenerateUid = false;
            try{
                if(record.getFirstVersionNumber() < 8){
                    regenerateUid = true;
                }
            }
            catch(Exception e){
                // If reading the version fails, the installation is recorded again and
                // regenerateUid stays false.
                e.printStackTrace();
                //Record the installation again with the installation ID
                InstallationRecordPrefs.recordInstallation(context, InstallationId.getId(context), true);
            }

            if(regenerateUid){
                InstallationRecordPrefs.getInstallationRecord(context).setDeviceId(InstallationId.getId(context));
            }

            // Reached for every existing record, whether or not the device id was set again.
            markLaunchReady();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    // Event Bus
    @Override
    protected void onStop() {

        // Events posted while stopped, including TnC acceptance, are not delivered to this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }


    @Subscribe
    public void onEvent(FinishActivityEvent event) {
        // Only events naming this class are handled, ignoring case. proceedToMain calls this
        // method directly rather than posting an event.
        if (event.getActivityName().equalsIgnoreCase(SplashActivity.class.getName())) {
            //Launch MainActivity
            Log.d("SplashActivity", "Starting MainActivity.");
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            //Pass on any data this activity was started with
            Bundle bundle = getIntent().getExtras();

            //If bundle appears, get the details
            if(bundle != null){
                // Only these four keys are forwarded, and a missing key becomes a null extra.
                String title = bundle.getString("title");
                String body = bundle.getString("body");
                String imageUrl = bundle.getString("imageUrl");
                String websiteUrl = bundle.getString("websiteUrl");

                //Then populate it to the intent
                mainIntent.putExtra("title", title);
                mainIntent.putExtra("body", body);
                mainIntent.putExtra("imageUrl", imageUrl);
                mainIntent.putExtra("websiteUrl", websiteUrl);
            }

            //Also pass an extra to indicate that we are coming in from Splash Screen
            mainIntent.putExtra("isFromSplashScreen", true);

            startActivity(mainIntent);

            Log.d("SplashActivity", "Finishing SplashActivity");

            // Removes the splash screen so that going back from MainActivity does not return here.
            finish();

        }
    }

    @Subscribe
    public void onEvent(TnCDialogEvent event) {
        // A declined dialog records nothing and leaves the launch pending.
        if (event.isHasAccepted()) {
            //Get the installation ID
            final String uid = InstallationId.getId(context);

            //Record the installation with it
            InstallationRecordPrefs.recordInstallation(context, uid, true);
            markLaunchReady();

        }
    }

    //This is to update the loading progress so that users do not see half-done calendars
    @Subscribe
    public void onEvent(LoadingProgressBarEvent event) {
        // This function updates the view model with the progress of loading
        getViewModel().updateLoadingProgress(event);
    }


    private void markLaunchReady() {
        RegionPrefs.getRegionToShow(context);
        isDataReady = true;
        // Completes a navigation that was requested before the first-run check finished.
        if (pendingNavigation) {
            proceedToMain();
        }
    }

    //MAIN NAVIGATION METHOD
    public void proceedToMain() {
        if (isDataReady) {
            onEvent(new FinishActivityEvent(SplashActivity.class.getName()));
        } else {
            // markLaunchReady picks this up once the first-run check is done.
            pendingNavigation = true;
        }
    }


    @Override
    protected String getActivityTag() {
        return "SplashActivity";
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void handleError(Throwable e) {
        super.handleError(e);
        //Finish once the retries are used up, or on a write transaction error
        retryCount--;
        // Example: retryCount starts at 3, so after errors 1 and 2 the activity stays, and error 3
        // finishes it.
        if (retryCount <= 0) {
            finish();
        } else if (e != null) {
            if (e.getMessage() != null) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    // The message is lower-cased, so the match ignores case. This error finishes
                    // the activity even before the retries run out.
                    if (e.getMessage().toLowerCase().contains("cannot modify managed objects outside of a write transaction")) {
                        finish();
                    }
                }
            }
        }
    }

}
