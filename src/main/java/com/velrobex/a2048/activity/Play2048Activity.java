/*
 * Runs a 2048 game screen: it hosts a GameView, keeps its score, high-score and restart views in
 * step through a GameEventListener, and drives moves from the D-pad, the undo menu item and the
 * restart button. The board, its undo copy and the game's counters are written to default
 * SharedPreferences on pause and state save, and read back on resume and on recreation. The cell
 * keys are "x y", and the undo cells use the same keys with an "undo" prefix. A banner, an
 * interstitial shown on leaving, and a rewarded video ad are set up in onCreate, and the rewarded
 * ad is reloaded after each close.
 */
package com.velrobex.a2048.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.a2048.GameEventListener;
import com.velrobex.a2048.GameView;
import com.velrobex.a2048.Tile;
import com.velrobex.a2048.widget.ScoreView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.activity.BaseActivity;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.util.Analytics;
import com.velrobex.yunocalendar.util.StoreLinks;

public class Play2048Activity extends BaseActivity {

	private GameView gameView;

	//Views
	ScoreView scoreView;
	TextView highScoreText;
	IconTextView restartButton;
	LinearLayout highScoreLayout;
	FrameLayout gameContainer;

	//Menu
	Menu menu;
	MenuItem undoItem;

	AlertDialog infoDialog;

	@Override protected String getScreenName() {
		return "Play2048Activity";
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play2048);
		// The listener passed here is the field below, so score and move callbacks from the game
		// reach this activity's views and counters.
		gameView = new GameView(this, gameEventListener, false, false, false, false, 4);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		//Restore saved state
		gameView.saveState = prefs.getBoolean("save_state", false);
		// The "hasState" flag is set only by onSaveInstanceState, so the board is read back from
		// preferences only when the activity is recreated after a saved state; a fresh start
		// relies on onResume's restore.
		if(savedInstanceState != null && savedInstanceState.getBoolean("hasState")){
			restoreGameState();
		}

		scoreView = (ScoreView) findViewById(R.id.square_score_view);
		highScoreText = (TextView) findViewById(R.id.text_view_high_score);

		//Reset button
		restartButton = (IconTextView) findViewById(R.id.icon_text_view_restart);
		restartButton.setOnClickListener(resetClickListener);
		highScoreLayout = (LinearLayout) findViewById(R.id.linear_layout_high_score);
		gameContainer = (FrameLayout) findViewById(R.id.frame_layout);

		//Add the gameView
		gameContainer.addView(gameView);

		Analytics.trackScreenView(context, "Play 2048 Screen");

		//Setup the banner ad
		loadBannerAd(AdSize.SMART_BANNER, getString(R.string.game_2048_banner_ad_unit_id));

		//Setup the interstitial ad
		interstitialAd = new InterstitialAd(this);
		interstitialAdUnitId = getString(R.string.game_2048_interstitial_ad_unit_id);
		// exitAfterAd is set only by onBackPressed, so closing an interstitial finishes the
		// activity only when the ad was shown on the way out.
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed(){
				if(exitAfterAd)
					finish();
			}
		});

		//Setup the rewarded ads
		rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
		rewardedAd.setRewardedVideoAdListener(rewardedAdListener);
		loadRewardedAd();

		//Toolbar title and up navigation
		getSupportActionBar().setTitle(R.string.game_2048);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_2048, menu);
		this.menu = menu;

		// undoItem stays null until the menu is inflated, which is why every later use checks it
		// for null; it starts hidden until a move makes undo possible.
		undoItem = menu.findItem(R.id.menu_undo);
		undoItem.setIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_undo_variant)
				.actionBarSize()
				.color(Color.WHITE));
		undoItem.setVisible(false);
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.menu_undo){
			undoMove(false);
			return true;
		} else if(item.getItemId() == R.id.menu_info){
			showInfoDialog();
			return true;
		} else if(item.getItemId() == android.R.id.home){
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Direction codes sent to move(): 0 up, 1 right, 2 down, 3 left. The menu key is consumed
		// and does nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			gameView.game.move(2);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			gameView.game.move(0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			gameView.game.move(3);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			gameView.game.move(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Marks the bundle so the recreated activity's onCreate knows to call restoreGameState,
		// which reads the preferences written just after.
		bundle.putBoolean("hasState", true);
		saveGameState();
	}

	@Override protected void onResume() {
		super.onResume();
		Log.d("Play2048Activity", "onResume()");
		restoreGameState();
	}

	@Override protected void onPause() {
		// Saves before super.onPause so the board is stored each time the screen leaves the
		// foreground, and onResume can rebuild it.
		saveGameState();
		super.onPause();
	}

	@Override protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onUserLoaded(NcUser user){

	}

	@Override
	public void onDestroy() {
		if(gameView != null)
			gameView.release();
		dismissInfoDialog();
		super.onDestroy();
	}

	/**
	 * Writes one int per cell and per undo cell, using 0 for an empty cell. For example, a 4 at
	 * cell (1,2) is stored as key "1 2" = 4, and an empty undo cell there as "undo1 2" = 0. Both
	 * width and height take the first dimension, so the grid is treated as square.
	 */
	private void saveGameState(){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		Tile field[][] = gameView.game.grid.cells;
		Tile undoField[][] = gameView.game.grid.undoCells;
		editor.putInt("width", field.length);
		editor.putInt("height", field.length);
		for (int xx = 0; xx < field.length; xx++) {
			for (int yy = 0; yy < field[0].length; yy++) {
				if (field[xx][yy] != null) {
					editor.putInt(xx + " " + yy, field[xx][yy].getValue());
				} else {
					editor.putInt(xx + " " + yy, 0);
				}

				if (undoField[xx][yy] != null) {
					editor.putInt("undo" + xx + " " + yy, undoField[xx][yy].getValue());
				} else {
					editor.putInt("undo" + xx + " " + yy, 0);
				}
			}
		}
		editor.putLong("score", gameView.game.score);
		editor.putLong("high score temp", gameView.game.highScoreTemp);
		editor.putLong("undo score", gameView.game.undoScore);
		editor.putBoolean("can undo", gameView.game.canUndo);
		editor.putInt("game state", gameView.game.gameState);
		editor.putInt("undo game state", gameView.game.undoGameState);
		// commit() writes synchronously, so the values are stored before onPause continues.
		editor.commit();
	}

	/**
	 * Cancels running animations first so none act on tiles that are about to be replaced.
	 */
	private void restoreGameState(){
		gameView.game.animations.cancelAnimations();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		for (int xx = 0; xx < gameView.game.grid.cells.length; xx++) {
			for (int yy = 0; yy < gameView.game.grid.cells[0].length; yy++) {
				// A missing key reads as -1 and leaves the current cell untouched, 0 clears it,
				// and any positive value becomes a new Tile at that spot. A board saved at a
				// larger size therefore fills only the cells that exist now.
				int value = prefs.getInt(xx + " " + yy, -1);
				if (value > 0)
					gameView.game.grid.cells[xx][yy] = new Tile(xx, yy, value);
				else if (value == 0)
					gameView.game.grid.cells[xx][yy] = null;

				int undoValue = prefs.getInt("undo" + xx + " " + yy, -1);
				if (undoValue > 0)
					gameView.game.grid.undoCells[xx][yy] = new Tile(xx, yy, undoValue);
				else if (undoValue == 0)
					gameView.game.grid.undoCells[xx][yy] = null;
			}
		}
		// Each scalar defaults to the game's current value, so keys that were never saved leave
		// the game as it is.
		gameView.game.score = prefs.getLong("score", gameView.game.score);
		gameView.game.highScoreTemp = prefs.getLong("high score temp", gameView.game.highScoreTemp);
		gameView.game.undoScore = prefs.getLong("undo score", gameView.game.undoScore);
		gameView.game.canUndo = prefs.getBoolean("can undo", gameView.game.canUndo);
		gameView.game.gameState = prefs.getInt("game state", gameView.game.gameState);
		gameView.game.undoGameState = prefs.getInt("undo game state", gameView.game.undoGameState);
	}

	@Override
	public void onBackPressed() {
		if(interstitialAd.isLoaded() && AdsUtil.shouldShowAds(context)){
			// Set before the interstitial is shown, so the listener's onAdClosed() can finish the activity
			// when exitAfterAd is true.
			exitAfterAd = true;
			interstitialAd.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Read by the interstitial listener in onCreate; it is never set back to false here.
	 */
	boolean exitAfterAd = false;

	private View.OnClickListener resetClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			// A game still in progress needs confirmation before it is thrown away, while a
			// finished game restarts at once.
			if(! gameView.game.isGameOver()){
				new AlertDialog.Builder(gameView.getContext())
						.setPositiveButton(R.string.reset, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The score is captured before reset() so the listener gets the
								// score of the game that just ended, not the new zero score.
								long score = gameView.game.score;
								gameView.game.reset();
								gameEventListener.onGameReset(score);
								restartButton.setBackgroundResource(R.drawable.bg_score_card);
								if(undoItem != null)
									undoItem.setVisible(false);
								// Clearing hasMoved stops onGameOver from showing the info dialog
								// until the player makes a move in the new game.
								hasMoved = false;
							}
						})
						.setNegativeButton(R.string.continue_game, null)
						.setTitle(R.string.reset_dialog_title)
						.setMessage(R.string.reset_dialog_message)
						.show();
			} else {
				long score = gameView.game.score;
				gameView.game.reset();
				gameEventListener.onGameRestart(score);
				restartButton.setBackgroundResource(R.drawable.bg_score_card);
				if(undoItem != null)
					undoItem.setVisible(false);
				hasMoved = false;
			}
		}
	};
	/**
	 * Set by onMoveMade and cleared on reset, so the info dialog on game over appears only if the
	 * player moved since the last reset.
	 */
	boolean hasMoved = false;
	boolean canShowAd = true;
	/**
	 * Counts resets and restarts, wrapping back to 0: the third call raises it to 3, and it is set
	 * back to 0.
	 */
	int moveCounter = 0;

	private GameEventListener gameEventListener = new GameEventListener() {

		@Override public void onGameLoaded(long score) {

		}

		@Override public void onGameReset(long score) {
			moveCounter++;
			if(moveCounter >= 3){
				moveCounter = 0;
			}
		}

		@Override public void onGameRestart(long score) {
			moveCounter++;
			if(moveCounter >= 3){
				moveCounter = 0;
			}
		}

		@Override public void onGameOver(long score) {
			// The callback checks isGameOver() again before hiding undo; the info dialog below
			// depends only on hasMoved.
			if(gameView.game.isGameOver()){
				if(undoItem != null)
					undoItem.setVisible(false);
			}
			if(hasMoved) {
				showInfoDialog();
			}
		}

		@Override public void onScoreChanged(long score, boolean highlight) {
			scoreView.setScore(score);
			// The highlight flag decides the background of the score card and the high-score card
			// together, so both always show the same state.
			if(highlight){
				scoreView.setBackgroundResource(R.drawable.bg_score_card_light_up);
				highScoreLayout.setBackgroundResource(R.drawable.bg_score_card_light_up);
			} else {
				scoreView.setBackgroundResource(R.drawable.bg_score_card);
				highScoreLayout.setBackgroundResource(R.drawable.bg_score_card);
			}
		}

		@Override public void onHighScoreChanged(long highScore) {
			highScoreText.setText(""+highScore);
		}

		@Override public void onMoveMade(int direction) {
			hasMoved = true;
			// Undo shows only while the game reports it can undo, so it hides again after an undo
			// uses up the stored step.
			if(undoItem != null)
				undoItem.setVisible(gameView.game.canUndo);
		}

		@Override public void onTileMerged(long value) {
			// Reaching a 2048 tile shows the same info dialog as a game over.
			if(value == 2048){
				showInfoDialog();
			}
		}

		@Override public void onHighlightChanged(boolean highlight) {
			if(highlight){
				restartButton.setBackgroundResource(R.drawable.bg_score_card_light_up);
			} else {
				restartButton.setBackgroundResource(R.drawable.bg_score_card);
			}

		}
	};

	private final Object adLock = new Object();
	private boolean rewardAdLoading;
	private RewardedVideoAd rewardedAd;
	private void loadRewardedAd(){
		// The lock and the rewardAdLoading flag keep overlapping load requests from being issued.
		// The flag is cleared only by the onRewardedVideoAdLoaded() and onRewardedVideoAdFailedToLoad(int) callbacks.
		synchronized(adLock){
			if(! rewardAdLoading && ! rewardedAd.isLoaded()){
				rewardAdLoading = true;
				Bundle extras = new Bundle();
				extras.putBoolean("_noRefresh", true);
				extras.putBoolean("mute_audio", true);
				AdRequest adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
						.addTestDevice("1343E7B5049C3376D00F78373BA8DD52")
						.build();
				rewardedAd.loadAd(getString(R.string.game_2048_rewarded_ads_ad_unit_id), adRequest);
			}
		}
	}
	private RewardedVideoAdListener rewardedAdListener = new RewardedVideoAdListener(){

		@Override public void onRewardedVideoCompleted() {

		}

		@Override public void onRewardedVideoAdLeftApplication() {
			Log.d("Play2048Activity", "onRewardedVideoAdLeftApplication");
		}
		@Override public void onRewardedVideoAdClosed() {
			Log.d("Play2048Activity", "onRewardedVideoAdClosed");
			// Starts loading the next rewarded ad once one is closed; the load is skipped if one
			// is already loading or loaded.
			loadRewardedAd();
		}
		@Override public void onRewardedVideoAdFailedToLoad(int errorCode) {
			Log.d("Play2048Activity", "onRewardedVideoAdFailedToLoad errorCode: " + errorCode);
			// Clearing the flag lets a later loadRewardedAd call retry; without it, no new load
			// would ever be sent after a failure.
			rewardAdLoading = false;
			canShowAd = true;
		}
		@Override public void onRewardedVideoAdLoaded() {
			Log.d("Play2048Activity", "onRewardedVideoAdLoaded");
			rewardAdLoading = false;
		}
		@Override public void onRewardedVideoAdOpened() {
			Log.d("Play2048Activity", "onRewardedVideoAdOpened");
		}
		@Override public void onRewarded(RewardItem reward) {
			Log.d("Play2048Activity", String.format("onRewarded currency: %s amount: %d", reward.getType(), reward.getAmount()));
			Analytics.trackEvent(context, "App Reward", reward.getType() + ": " + reward.getAmount());
		}
		@Override public void onRewardedVideoStarted() {
			Log.d("Play2048Activity", "onRewardedVideoStarted");
		}
	};

	/**
	 * Restores the undo copy of the board, then updates the undo item's visibility from canUndo.
	 */
	private void undoMove(boolean muteAudio){
		gameView.game.undo();
		if(undoItem != null)
			undoItem.setVisible(gameView.game.canUndo);
	}

	private void showInfoDialog(){
		// Nothing is shown on an activity that is finishing.
		if(isFinishing())
			return;
		// The dialog is built once and kept in infoDialog; later calls reshow the same instance
		// only when it is not already on screen, so repeated triggers never stack dialogs.
		if(infoDialog == null){
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.game_2048_info_dialog_title)
					.setMessage(R.string.game_2048_info_dialog_message)
					.setPositiveButton(R.string.game_2048_info_dialog_view_install_now, new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							// The positive button opens a share of the store entry for the package
							// id given here.
							StoreLinks.shareApp(context, "com.velrobex.game2048");
						}
					})
					.setNegativeButton(R.string.game_2048_info_dialog_nevermind, null);
			infoDialog = builder.show();
		} else if(! infoDialog.isShowing()){
			infoDialog.show();
		}
	}

	private void dismissInfoDialog(){
		// Called from onDestroy; it dismisses the dialog only when it is showing and the activity
		// is not finishing.
		if(infoDialog != null && infoDialog.isShowing()){
			if(!isFinishing()){
				infoDialog.dismiss();
			}
		}
	}
}
