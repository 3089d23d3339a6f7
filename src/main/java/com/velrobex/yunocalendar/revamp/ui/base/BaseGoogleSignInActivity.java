/*
 * Extends the shared activity setup with Google sign-in through Firebase, in-app billing for an
 * ad-removal product, and banner and interstitial ads. onCreate wires data binding, a
 * BillingProcessor (only when the billing service is available), a GoogleApiClient auto-managed by
 * this activity, and the FirebaseAuth instance. Sign-in runs from startSignInIntent through
 * onActivityResult to firebaseAuthWithGoogle and ends in onUserChanged with an NcUser built from
 * the Firebase user; signOut and refreshUser also report through onUserChanged. Billing callbacks
 * and onResume check ownership of the remove-ads SKU and pass YES, NO or DUNNO to updateAdsState,
 * which sets AdsUtil.adsEnabled and rebuilds the ad views.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.FcmTokenStore;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.LastOpenTimePrefs;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;
import com.velrobex.yunocalendar.util.Analytics;
import com.velrobex.yunocalendar.ads.AdsUtil;

import java.util.Set;

import dagger.android.AndroidInjection;
import io.fabric.sdk.android.Fabric;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Implements the billing library's IBillingHandler, so this activity receives the purchase, error,
 * initialization and history callbacks for billingProcessor.
 */
public abstract class BaseGoogleSignInActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends AppCompatActivity implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler {

    protected Context context;
    protected ProgressDialog progressDialog;
    /**
     * Set at the end of onCreate; refreshUser, signOut and the credential sign-in all read it, so
     * they need onCreate to have run.
     */
    protected FirebaseAuth firebaseAuth;
    private T binding;
    private V viewModel;
    /**
     * Stays null when the billing service was unavailable in onCreate; onResume, onActivityResult
     * and onDestroy check for null before use.
     */
    protected com.anjlab.android.iab.v3.BillingProcessor billingProcessor;
    private GoogleApiClient googleApiClient;
    boolean isBillingReady = false;

    /**
     * Read from resources in onCreate and compared, ignoring case, with purchased product ids.
     */
    protected String removeAdsSku;
    protected RelativeLayout adContainer;


    /**
     * updateAdsState builds a banner only when bannerAdSize and a non-empty bannerAdUnitId are
     * both set, normally through setBannerAdConfig.
     */
    protected AdSize bannerAdSize;
    protected String bannerAdUnitId;

    /**
     * With a non-empty interstitialAdUnitId, this ad is set up alongside the banner or, when no
     * banner can be built, shown on its own.
     */
    protected InterstitialAd interstitialAd;
    protected String interstitialAdUnitId;


    /**
     * True when onCreate received saved state, meaning the activity is being recreated rather than
     * started fresh.
     */
    protected boolean wasRecreated = false;


    protected T getBinding() {
        return binding;
    }

    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Setting the lifecycle owner lets LiveData in the view model update the views while this
        // activity is active; the view model is created only if none is held.
        binding.setLifecycleOwner(this);  //This is needed for livedata to work
        viewModel = viewModel == null ? createViewModel() : viewModel;
        binding.setVariable(getBindingVariable(), viewModel);
        binding.executePendingBindings();
    }

    protected abstract String getActivityTag();

    protected abstract int getBindingVariable();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract V createViewModel();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, so injected fields are set before the superclass and
        // binding setup run.
        injectDependencies();
        super.onCreate(savedInstanceState);
        wasRecreated = (savedInstanceState != null);

        Fabric.with(this, new Answers() );
        Fabric.with(this, new Crashlytics() );


        context = this;

        // The locale is replaced only when a preferred language is stored, and it is applied
        // before setupBinding and the dialog strings so they resolve in that language.
        if(!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(context))){
            Resources res = getBaseContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();

            conf.locale = LanguagePrefs.getLocale(context);
            res.updateConfiguration(conf, dm);
        }

        setupBinding();

        removeAdsSku = getString(R.string.sku_remove_ads_id);

        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));

        // The billing processor is created only when isIabServiceAvailable(this) is true, so billingProcessor may
        // stay null.
        if (com.anjlab.android.iab.v3.BillingProcessor.isIabServiceAvailable(this)) {
            String merchantId = getString(R.string.merchant_id);

            // The processor is built from the key and merchant id in resources, with this activity
            // as handler; initialize leads to onBillingInitialized or onBillingError.
            billingProcessor = com.anjlab.android.iab.v3.BillingProcessor.newBillingProcessor(this, getString(R.string.base64_encoded_public_key), merchantId, this);
            billingProcessor.initialize();
        }

        // requestIdToken with the web client id makes the signed-in account carry an ID token,
        // which firebaseAuthWithGoogle exchanges for a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to connectionFailedListener.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * Reports the current Firebase user, or null when none is signed in, to the subclass through
     * onUserChanged.
     */
    protected void refreshUser(){
        if( firebaseAuth.getCurrentUser() != null ){
            onUserChanged(toNcUser( firebaseAuth.getCurrentUser() ));
        }else{
            onUserChanged( (NcUser) null );
        }
    }

    protected abstract void onUserChanged( NcUser ncUser );

    public void showProgress(){
        // Shows nothing if the dialog is already up or the activity is finishing, so repeated
        // calls still leave a single dialog.
        if (progressDialog != null && !isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called by the auto-managed client when it cannot connect; it only logs and shows an error
     * toast and does not retry.
     */
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener =
            new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    Log.w(getActivityTag(), "GoogleApiClient onConnectionFailed");
                    Toast.makeText(context,
                            R.string.error_occurred,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            };


    protected void signIn() {
        startSignInIntent();
    }



    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable com.anjlab.android.iab.v3.TransactionDetails details) {

        // If removed ads was purchased, showRemoveAdsThankYou
        if( productId.equalsIgnoreCase( removeAdsSku) ){
            showRemoveAdsThankYou();
        }

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // The message is logged only when the error carries a non-empty one; otherwise only the
        // callback name is logged.
        if (error != null && !TextUtils.isEmpty( error.getMessage() )) {
            Log.e(getActivityTag(), "onBillingError     Error code: " + errorCode + " message: " + error.getMessage());
        } else {
            Log.e(getActivityTag(), "onBillingError");
        }
        // The state change touches views, so it is posted to the UI thread. Because adsEnabled
        // becomes true only for YES, DUNNO turns ads off.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAdsState(AdsUtil.AdsConsentState.DUNNO);
            }
        });

    }

    @Override
    public void onBillingInitialized() {
        Log.d(getActivityTag(), "IAB Initialised.");

        // Owning the remove-ads SKU maps to NO, which disables ads; otherwise YES enables them and
        // builds the banner.
        if (billingProcessor.isPurchased(removeAdsSku)) {
            updateAdsState(AdsUtil.AdsConsentState.NO);
        } else {
            updateAdsState(AdsUtil.AdsConsentState.YES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(!isFinishing()){
            // Forward the result to the permission helper
            com.greysonparrelli.permiso.Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees the result first. Only results it does not consume, or every
        // result when no processor exists, reach the sign-in handling.
        if(billingProcessor == null || (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data))){
            // RC_SIGN_IN marks the result of startSignInIntent; other request codes go to the
            // superclass.
            if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    // Google Sign In was successful, authenticate with Firebase
                    GoogleSignInAccount account = result.getSignInAccount();
                    firebaseAuthWithGoogle(account);
                } else {
                    // Google Sign In failed
                    Log.w(getActivityTag(), "GoogleSignInApi Error: " + result.getStatus());
                    Toast.makeText(context,
                            R.string.error_occurred,
                            Toast.LENGTH_SHORT)
                            .show();
                    hideProgress();
                }
            }else{
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // createViewModel is called again as a check: a null result on any screen other than the
        // splash restarts at SplashActivity and skips the ads and Permiso steps.
        if( !this.getActivityTag().equalsIgnoreCase( "SplashActivity" ) && createViewModel() == null ){
            startActivity( new Intent( this , SplashActivity.class ));
            finish();
            return;
        }

        //check if billing process is ready and whether user has removed ads
        if (billingProcessor != null && billingProcessor.isInitialized()) {
            if (billingProcessor.isPurchased(removeAdsSku)) {
                Log.d(getActivityTag(), "onResume: user has removed ads.");
                updateAdsState(AdsUtil.AdsConsentState.NO);
            } else {
                Log.d(getActivityTag(), "onResume: user has NOT removed ads.");
                updateAdsState(AdsUtil.AdsConsentState.YES);
            }
        } else {
            // Reached when billing isn't ready. Ads are enabled only when isIabServiceAvailable(this) is false;
            // otherwise the ads state is left unchanged here.
            if (!com.anjlab.android.iab.v3.BillingProcessor.isIabServiceAvailable(this)) {
                Log.e(getActivityTag(), "In-app billing service is unavailable.");
                updateAdsState(AdsUtil.AdsConsentState.YES);
            }
        }
        // Let the permission helper track the current activity
        com.greysonparrelli.permiso.Permiso.getInstance().setActivity(this);
    }

    @Override
    protected void onPause() {
        // The last open time is stored each time the activity leaves the foreground.
        LastOpenTimePrefs.updateLastOpenTime(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            // Releases the billing processor before the superclass destroy; it is skipped when no
            // processor was created.
            billingProcessor.release();
        }
        hideProgress();
        super.onDestroy();
    }

    /**
     * Only stores the values; they take effect on the next updateAdsState call, from onResume or a
     * billing callback.
     */
    protected void setBannerAdConfig( AdSize adSize, String adUnitId ){
        bannerAdSize = adSize;
        bannerAdUnitId = adUnitId;
    }

    protected void updateAdsState(AdsUtil.AdsConsentState adsConsentState) {
        // Only YES enables ads; NO and DUNNO both disable them. The container is looked up on each
        // call and is null when the layout has no relative_layout_adview.
        AdsUtil.adsEnabled = adsConsentState == AdsUtil.AdsConsentState.YES;
        adContainer = findViewById(R.id.relative_layout_adview);

        // A fresh AdView replaces whatever the container held, so repeated calls keep a single
        // banner. This branch runs for every consent state, not only YES.
        if( adContainer != null && bannerAdSize != null && !TextUtils.isEmpty( bannerAdUnitId )){
            AdView bannerAdView = new AdView( context );
            bannerAdView.setAdSize( bannerAdSize );
            adContainer.removeAllViews();
            adContainer.addView(bannerAdView);

            if( interstitialAd != null && !TextUtils.isEmpty( this.interstitialAdUnitId ) ){
                AdsUtil.setupBannerAdWithInterstitial( context, bannerAdView, bannerAdUnitId, interstitialAd, interstitialAdUnitId );
            }else{
                AdsUtil.setupBannerAd( context, bannerAdView, bannerAdUnitId );
            }

        }else if( interstitialAd != null && !TextUtils.isEmpty( this.interstitialAdUnitId )){
            AdsUtil.showInterstitialAd( context, interstitialAd, interstitialAdUnitId );
        }


    }

    /**
     * The OK button reopens MainActivity. finishAffinity then closes every activity in this task
     * on API 16 and above, while older versions finish only this one.
     */
    private void showRemoveAdsThankYou() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.remove_ads_thank_you_title)
                .setMessage(R.string.remove_ads_thank_you_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // Since user just removed ads, should restart the app.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            finishAffinity();
                        } else {
                            finish();
                        }
                    }
                })
                .create();
        // The dialog is not shown once the activity is finishing or destroyed.
        if (!isFinishing()) {
            alert.show();
        }

    }

    /**
     * Request code that onActivityResult matches to recognise the sign-in result.
     */
    public static final int RC_SIGN_IN = 9101;

    /**
     * Shows progress and exchanges the account's ID token for a Firebase credential. On success
     * onUserChanged receives the user while the progress dialog is still showing; on failure a
     * toast appears and the dialog is hidden.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(getActivityTag(), "firebaseAuthWithGoogle:" + acct.getId());
        showProgress();

        Set<Scope> scopes = acct.getGrantedScopes();
        for( Scope scope : scopes ){
            Log.d(getActivityTag(), "granted scope: "+scope.toString());
        }


        // The access token argument is null; the ID token alone forms the credential.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // If authentication success.
                        if (task.isSuccessful()) {
                            Log.d(getActivityTag(), "signInWithCredential:success");
                            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                            Log.d(getActivityTag(), "FirebaseUser Data\n");
                            Log.d(getActivityTag(), "Name:"+firebaseUser.getDisplayName()  );
                            Log.d(getActivityTag(), "Email:"+firebaseUser.getEmail()  );
                            Log.d(getActivityTag(), "Phone:"+firebaseUser.getPhoneNumber()  );
                            Log.d(getActivityTag(), "PhotoUrl:"+firebaseUser.getPhotoUrl()  );
                            if (firebaseUser != null) {
                                onUserChanged(toNcUser( firebaseUser));
                            } else {
                                // If not yet signed in.
                                hideProgress();
                            }
                        } else {
                            Log.w(getActivityTag(), "signInWithCredential:failure", task.getException());
                            Toast.makeText(BaseGoogleSignInActivity.this,
                                    R.string.error_occurred,
                                    Toast.LENGTH_SHORT).show();
                            hideProgress();
                        }
                    }
                });
    }

    protected void startSignInIntent() {
        // The intent comes from the auto-managed client, and its result returns to
        // onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Firebase signs out at once. onUserChanged(null) is reported only after Google sign-out
     * completes, whether or not it succeeded.
     */
    protected void signOut() {
        firebaseAuth.signOut();
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                if (status.isSuccess()) {
                    Log.d(getActivityTag(), "mGoogleSignInClient signOut:success");
                    onUserChanged( (NcUser)null );
                } else {
                    Log.w(getActivityTag(), "mGoogleSignInClient signOut:failure");
                    onUserChanged( (NcUser)null );
                }
            }
        });
    }

    /**
     * Builds an NcUser from the uid, display name, stored FCM token, email and photo URL; a
     * missing photo becomes an empty string.
     */
    private NcUser toNcUser(FirebaseUser firebaseUser) {
        if( firebaseUser.getPhotoUrl() != null ){
            return new NcUser( firebaseUser.getUid(), firebaseUser.getDisplayName(), FcmTokenStore.getFcmToken(context), firebaseUser.getEmail(), firebaseUser.getPhotoUrl().toString() );
        }else{
            return new NcUser( firebaseUser.getUid(), firebaseUser.getDisplayName(), FcmTokenStore.getFcmToken(context), firebaseUser.getEmail(), "" );
        }

    }

    /**
     * Restored purchase history triggers nothing here; ownership is read in onBillingInitialized
     * and onResume instead.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    /**
     * Prints the error and logs it to Crashlytics, then shows a non-empty cause message, else the
     * error's own message, else ncutils_error.
     */
    public void handleError(Throwable error) {
        error.printStackTrace();
        Crashlytics.logException(error);
        if (error != null) {
            if( error.getCause() != null && !TextUtils.isEmpty( error.getCause().getMessage() ) ){
                showToast(error.getCause().getMessage());
            }else if (!TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            } else {
                showToast(R.string.ncutils_error);
            }
        } else {
            showToast(R.string.ncutils_error);
        }
    }

    public void trackScreenView(String message) {
        Analytics.trackScreenView(this, message);
    }

    public void trackEvent(String category, String action) {
        Analytics.trackEvent(this, category, action);
    }

    /**
     * Both toast overloads stay silent once isFinishing reports true.
     */
    public void showToast(@StringRes int resId) {
        if(!isFinishing()) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        if(!isFinishing()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean isFinishing(){
        // isDestroyed exists from API 17, so on those versions a destroyed activity also counts as
        // finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || super.isFinishing()) {
                return true;
            }
        } else {
            if (super.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
