/*
 * Builds and posts two kinds of notification through a lazily cached NotificationManager. Reminder
 * notifications open ReminderIntermediateActivity, and push notifications open SplashActivity. On
 * Android O and later, each show method first creates its channel and then assigns the
 * notification to it; earlier versions use default lights, sound and vibration instead. In both
 * methods, the request code serves as both the PendingIntent request code and the notification id.
 * A repeated code therefore replaces the earlier notification and its intent extras.
 */
package com.velrobex.yunocalendar.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.ReminderIntermediateActivity;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;

import java.util.Random;

public class NotificationHelper extends ContextWrapper {

	private NotificationManager manager;

	public NotificationHelper(Context base) {
		super(base);
	}

	/**
	 * The reminder channel id is derived from the package name, so it differs per installed
	 * package.
	 */
	private String getReminderChannelId(Context context) {
		return context.getPackageName() + ".REMINDER";
	}

	private String getDefaultChannelId(Context context) {
		return context.getString(R.string.default_notification_channel_id);
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createReminderChannel(boolean canShowBadge) {
		String channelId = getReminderChannelId(getApplicationContext());
		String channelName = getApplicationContext().getString(R.string.reminder_notification_channel_name);

		NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
		notificationChannel.enableLights(true);
		notificationChannel.setLightColor(Color.WHITE);
		notificationChannel.setShowBadge(canShowBadge);
		notificationChannel.enableVibration(true);
		// The pattern alternates off and on durations in milliseconds, starting with off: wait
		// 200, vibrate 200, pause 200, vibrate 400, pause 200.
		notificationChannel.setVibrationPattern(new long[]{200, 200, 200, 400, 200});
		notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

		getNotificationManager().createNotificationChannel(notificationChannel);
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createPushChannel(boolean canShowBadge) {
		String channelId = getDefaultChannelId(getApplicationContext());
		String channelName = getApplicationContext().getString(R.string.push_notification_channel_name);

		NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
		notificationChannel.enableLights(true);
		notificationChannel.setLightColor(Color.WHITE);
		notificationChannel.setShowBadge(canShowBadge);
		notificationChannel.enableVibration(true);
		notificationChannel.setVibrationPattern(new long[]{200, 200, 200, 400, 200});
		notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

		getNotificationManager().createNotificationChannel(notificationChannel);
	}

	/**
	 * An iconResource of 0 falls back to the launcher icon for the large image.
	 */
	public void showReminderNotification(String title, String body, int iconResource, String dateKey, int requestCode) {
		int reminderNotificationIconRes = iconResource;
		if (reminderNotificationIconRes == 0) {
			reminderNotificationIconRes = R.mipmap.ic_launcher;
		}
		Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), reminderNotificationIconRes);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_logo_white)
				.setLargeIcon(largeIcon);
		if (!TextUtils.isEmpty(title)) {
			builder.setContentTitle((CharSequence) title);
		}
		if (!TextUtils.isEmpty(body)) {
			builder.setContentText(body);
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
		}
		// Priority 1 equals PRIORITY_HIGH, which affects only versions below O. On O and later,
		// the channel's IMPORTANCE_HIGH applies instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createReminderChannel(true);
			builder.setChannelId(getReminderChannelId(getApplicationContext()));
			builder.setPriority(1);
		} else {
			// A throwaway Notification is used only to combine the three DEFAULT_* bits into one
			// flags value.
			Notification notification = new Notification();
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			builder.setDefaults(notification.defaults);
		}
		builder.setAutoCancel(true);
		Intent notificationIntent = new Intent(this, ReminderIntermediateActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!TextUtils.isEmpty(dateKey)) {
			notificationIntent.putExtra("dateKey", dateKey);
			// The dateKey is also used as the action because extras are ignored when
			// PendingIntents are matched. Different dates with the same request code would
			// otherwise share one intent and overwrite each other's extras.
			notificationIntent.setAction(dateKey);
		}

		PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		Notification reminderNotification = builder.build();
		getNotificationManager().notify(requestCode, reminderNotification);
	}

	public void showNotification(String title, String body, String imgUrl, String url) {
		Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
		// A random request code gives each push its own notification id and PendingIntent, so new
		// pushes do not replace older ones unless the random values collide.
		int requestCode = new Random().nextInt();

		showPushNotification(title, body, imgUrl, url, largeIcon, requestCode);
	}

	public void showPushNotification(String title, String body, String imgUrl, String url, Bitmap largeIcon, int requestCode) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_logo_white)
				.setLargeIcon(largeIcon);
		if (!TextUtils.isEmpty(title)) {
			builder.setContentTitle((CharSequence) title);
		}
		if (!TextUtils.isEmpty(body)) {
			builder.setContentText(body);
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createPushChannel(true);
			builder.setChannelId(getDefaultChannelId(getApplicationContext()));
			builder.setPriority(1);
		} else {
			Notification notification = new Notification();
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			builder.setDefaults(notification.defaults);
		}
		builder.setAutoCancel(true);
		Intent notificationIntent = new Intent(this, SplashActivity.class);
		// The title, body and both URLs are passed as extras for SplashActivity to read. Null
		// values are stored as null entries.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("body", body);
		bundle.putString("imageUrl", imgUrl);
		bundle.putString("websiteUrl", url);
		notificationIntent.putExtras(bundle);

		PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		Notification reminderNotification = builder.build();
		getNotificationManager().notify(requestCode, reminderNotification);
	}

	/**
	 * The manager is fetched on first use and reused afterwards; it is not guarded for concurrent
	 * first calls.
	 */
	private NotificationManager getNotificationManager() {
		if (manager == null) {
			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return manager;
	}
}
